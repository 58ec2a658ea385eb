/*
 * Extensions on LocalCacheDao that take the stored text forms of a cache key. deleteTargets hands
 * its arguments unchanged to deleteTargetRows. insertTargets decodes the JSON column names, key
 * path and processing steps. It then builds one LocalCacheTarget per valid time, with the
 * commodity code as target and the parser's output as raw values, and inserts them all in a single
 * insertTarget call.
 */
package com.privovio.data_additionalinformation.model.storage.room

import com.privovio.data_additionalinformation.model.DataParser
import com.privovio.domain_additionalinformation.data.CommodityValidTime

/**
 * 刪除 [targets] 的快取；其它參數為儲存的文字形式，見 [LocalCacheDao]
 *
 * @return 刪除的筆數
 */
fun LocalCacheDao.deleteTargets(
    type: String,
    version: Int,
    columnNames: String,
    keyName: String,
    targets: List<String>,
    processingSteps: String
): Int = deleteTargetRows(type, version, columnNames, keyName, targets, processingSteps)

/**
 * 以商品代碼為目標物，存入有效時間；其它參數為儲存的文字形式，見 [LocalCacheDao]
 *
 * @param parser 有效時間型別的 [DataParser]，產生原始欄位值
 * @return 每一筆的 row id
 */
fun LocalCacheDao.insertTargets(
    type: String,
    version: Int,
    columnNames: String,
    keyName: String,
    processingSteps: String,
    commodityValidTimes: List<CommodityValidTime>,
    parser: DataParser
): List<Long> {
    // Decoding runs once, outside the map, so every row built below shares the same list objects.
    val valueConverter = ValueConverter()
    val columnNameList = valueConverter.parseToList(columnNames)
    val keyNameList = valueConverter.parseToList(keyName)
    val processingStepList = ProcessingStepConverter().parseToList(processingSteps)
    return commodityValidTimes.map { commodityValidTime ->
        LocalCacheTarget(
            type = type,
            version = version,
            columnNames = columnNameList,
            keyName = keyNameList,
            target = commodityValidTime.commKey,
            processingSteps = processingStepList,
            origin = parser.toOrigin(commodityValidTime)
        )
    }.let { localCacheTargets -> insertTarget(*localCacheTargets.toTypedArray()) }
}
