/*
 * Works out which signal commKeys still need a subscription and rebuilds the shown-data map to
 * match. Both functions flatten the nested signal map and collect the distinct non-null commKeys
 * in sorted order. Each key is paired with its existing ShowDataSignal, or with a new one flagged
 * as new. The caller's map is then replaced in place by exactly those pairs, and only the newly
 * flagged keys are returned.
 */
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
    val signalGroup = signalList.groupBy { it.commKey }
    val needSubscribeShowDataList = signalGroup
        .keys
        .filterNotNull()
        .sorted()
        .map {
            val showDataSignal = showDataSignalMap[it]
            if (showDataSignal == null) {
                // The flag marks a key with no entry yet, so existing {B} with signal keys [B, A]
                // gives (true, A) and (false, B).
                true to ShowDataSignal(it)
            } else {
                false to showDataSignal
            }
        }
    showDataSignalMap.clear()
    showDataSignalMap.putAll(needSubscribeShowDataList.map { it.second.commKey to it.second })
    val needSubscribeCommKeys = needSubscribeShowDataList
        .filter { it.first }
        .map { it.second.commKey }
    return needSubscribeCommKeys
}

/**
 * 取得需要訂閱的訊號通道 commKey
 * 1. 產生畫面所需要的資料
 * 2. 從 signals 中取得哪些 commKey 畫面還沒有顯示
 *
 * @param signalsMap 所有的訊號
 * @param showDataSignalMap 已顯示的訊號，會被更新為目前所有 commKey 的資料
 * @return 新加入、尚未顯示的 commKeys
 */
internal fun getNeedSubscribeCommKeys(
    signalsMap: Map<String, Map<String, Signal>>,
    showDataSignalMap: MutableMap<String, ShowDataSignal>
): List<String> {
    val commKeys = signalsMap.values.map {
        it.values
    }.flatten()
        .groupBy {
            it.commKey
        }.keys
        .filterNotNull()
        .sorted()
    val allShowDataSignal = commKeys.map { commKey ->
        val showDataSignal = showDataSignalMap[commKey]
        if (showDataSignal == null) {
            true to ShowDataSignal(commKey)
        } else {
            // 舊的
            false to showDataSignal
        }
    }

    // Clearing first drops keys that no signal carries any more, so existing {B, C} with keys [A,
    // B] leaves the map as {A, B} and returns [A].
    showDataSignalMap.clear()
    showDataSignalMap.putAll(
        allShowDataSignal.map {
            it.second.commKey to it.second
        }
    )

    return allShowDataSignal.filter {
        it.first
    }.map {
        it.second.commKey
    }
}
