package com.privovio.publicfeature.additionalinformation.sporadicstockentrust

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 零股五檔委買委賣
 */
data class SporadicStockEntrust(
    val commKey: String,
    val bid1Price: Double,
    val bid1Volume: Long,
    val bid2Price: Double,
    val bid2Volume: Long,
    val bid3Price: Double,
    val bid3Volume: Long,
    val bid4Price: Double,
    val bid4Volume: Long,
    val bid5Price: Double,
    val bid5Volume: Long,
    val ask1Price: Double,
    val ask1Volume: Long,
    val ask2Price: Double,
    val ask2Volume: Long,
    val ask3Price: Double,
    val ask3Volume: Long,
    val ask4Price: Double,
    val ask4Volume: Long,
    val ask5Price: Double,
    val ask5Volume: Long,
    /** 揭示時間 */
    val timeInMillis: Long,
    /** 傳輸序號 */
    val serialNumber: Long
) : AdditionalInformation()
