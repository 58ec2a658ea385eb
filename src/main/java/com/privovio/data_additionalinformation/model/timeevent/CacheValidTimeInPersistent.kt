/*
 * Turns each CommodityValidTime in the set into a LocalCacheTarget row built from the
 * configuration found for its runtime class. All rows are inserted in one insertTarget call on the
 * local cache DAO, and that call's List<Long> result is returned.
 */
package com.privovio.data_additionalinformation.model.timeevent

import com.privovio.data_additionalinformation.model.storage.room.LocalCacheTarget
import com.privovio.domain_additionalinformation.data.CommodityValidTime

private suspend fun TimeEventManagerImpl.cacheValidTimeInPersistent(
    commodityValidTimeSet: Set<CommodityValidTime>
): List<Long> {
    return commodityValidTimeSet.map { commodityValidTime ->
        val localConfig = configHelper.getConfig(commodityValidTime::class)
        // Every row uses the fixed KEY_NAME_PATH and the item's commKey as target, with no
        // processing steps and an origin produced by the config parser's toOrigin.
        LocalCacheTarget(
            type = localConfig.typeName,
            version = localConfig.version,
            columnNames = localConfig.columnNames,
            keyName = CommodityValidTime.KEY_NAME_PATH,
            target = commodityValidTime.commKey,
            processingSteps = emptyList(),
            origin = localConfig.parser.toOrigin(commodityValidTime)
        )
    }.toTypedArray().let { additionalInformationTargets ->
        cacheDatabase.localCacheDao().insertTarget(*additionalInformationTargets)
    }
}
