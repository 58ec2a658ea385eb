package com.privovio.data_additionalinformation.data

import com.privovio.data_additionalinformation.model.DataParser
import com.privovio.data_additionalinformation.model.TargetFinder
import kotlin.reflect.KClass

/**
 * 一種商品資訊型別的設定
 *
 * @property typeKClass 型別
 * @property typeName 伺服器端的型別名稱
 * @property version 型別的版本，欄位改變時遞增
 * @property commodityTypeName 提供有效時間的商品型別名稱，沒有則為 null
 * @property parser 原始欄位值與型別之間的轉換
 * @property targetFinder 取得目標物，沒有則為 null
 * @property merger 合併步驟的處理者；註冊的型別都沒有(null)
 * @property columnNames 欄位名稱，原始欄位值依此順序排列
 * @property sources 由 websocket 推送時，會影響此型別資料的型別
 */
class AdditionalInformationConfig(
    val typeKClass: KClass<*>,
    val typeName: String,
    val version: Int,
    val commodityTypeName: String?,
    val parser: DataParser,
    val targetFinder: TargetFinder?,
    val merger: Any?,
    val columnNames: List<String>,
    val sources: List<KClass<*>>
)
