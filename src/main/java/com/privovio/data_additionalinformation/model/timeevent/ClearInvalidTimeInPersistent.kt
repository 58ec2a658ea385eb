/*
 * Deletes the cached rows whose targets match the given cache keys. Matching uses the type,
 * version and column names configured for one key's class, the fixed key name path and an empty
 * processing step list.
 */
package com.privovio.data_additionalinformation.model.timeevent

import com.privovio.data_additionalinformation.model.storage.room.deleteTargets
import com.privovio.domain_additionalinformation.data.CommodityValidTime

private suspend fun TimeEventManagerImpl.clearInvalidTimeInPersistent(
    cacheKey: TimeEventManagerImpl.CacheKey,
    cacheKeys: List<TimeEventManagerImpl.CacheKey>
) {
    // Only cacheKey selects the config, so every key in cacheKeys is assumed to share that class.
    val localConfig = configHelper.getConfig(cacheKey.typeKClass)
    cacheDatabase.localCacheDao().deleteTargets(
        type = localConfig.typeName,
        version = localConfig.version,
        columnNames = valueConverter.parseToString(localConfig.columnNames),
        keyName = valueConverter.parseToString(CommodityValidTime.KEY_NAME_PATH),
        targets = cacheKeys.map { cacheKey -> cacheKey.target },
        processingSteps = processingStepConverter.parseToString(emptyList())
    )
}
