/*
 * Builds one Deferred for each class group, which asks targetGetter for that group's targets
 * without using the cache. Groups without targets get an eagerly started Deferred that holds an
 * empty success. All other groups are started lazily.
 */
package com.privovio.data_additionalinformation.model.timeevent

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import org.json.JSONArray

private fun TimeEventManagerImpl.getLatestValidTimeDeferredList(
    scope: CoroutineScope,
    groupArguments: Map<KClass<out CommodityValidTime>, List<TimeEventManagerImpl.CommodityValidTimeArgument>>
): List<Deferred<Result<List<AdditionalInformation>>>> {
    return groupArguments.map { (typeKClass, commodityValidTimeArgument) ->
        val commKeys = commodityValidTimeArgument.map { it.target }.toSet()
        // Only an empty argument list for the group reaches this branch.
        if (commKeys.isEmpty()) {
            scope.async {
                Result.success(listOf())
            }
        } else {
            // LAZY means nothing is fetched until the caller starts or awaits this Deferred.
            scope.async(start = CoroutineStart.LAZY) {
                // The whole set goes in one filter value, so string targets {a, b} become
                // ["a","b"].
                val filterCriterions = JSONArray(commKeys).toString()
                targetGetter.getTarget(
                    typeKClass = typeKClass,
                    keyNamePath = CommodityValidTime.KEY_NAME_PATH,
                    value = filterCriterions,
                    processingSteps = emptyList(),
                    strategy = TimeEventManagerImpl.NON_CACHE_STRATEGY
                )
            }
        }
    }
}
