package com.privovio.newsflash.module.repository.signal

import com.privovio.domain_additionalinformation.data.Signal

/**
 * 取得需要subscribe的commKey
 */
internal fun RevenueLastMonthSignalRepositoryImpl.getNeedSubscribeCommKeys(
    signalsMap: Map<String, Map<String, Signal>>,
    showDataSignalMap: MutableMap<String, ShowDataSignal>
): List<String> {
    //依commKey分組信號數據
    val signalList: List<Signal> = signalsMap
        .values
        .map { signalMap ->
            signalMap.values
        }.flatten()
    // Signals without a commKey form a null group that is dropped below.
    val signalGroup = signalList.groupBy { it.commKey }
    val needSubscribeShowDataList = signalGroup
        .keys
        .filterNotNull()
        .sorted()
        .map {
            val showDataSignal = showDataSignalMap[it]
            if (showDataSignal == null) {
                true to ShowDataSignal(it)
            } else {
                false to showDataSignal
            }
        }
    // Rebuilding drops commKeys no longer signalled; surviving entries keep their existing
    // objects.
    showDataSignalMap.clear()
    showDataSignalMap.putAll(needSubscribeShowDataList.map { it.second.commKey to it.second })
    // Only new keys are returned, sorted: map {A} with signals C, B, A gives [B, C].
    val needSubscribeCommKeys = needSubscribeShowDataList
        .filter { it.first }
        .map { it.second.commKey }
    return needSubscribeCommKeys
}
