/*
 * Converts raw field text to numbers after trimming it. Null or unparsable text yields null.
 */
package com.privovio.data_additionalinformation.util

/**
 * 解析原始欄位值；空白或無法解析時回傳 null
 */
object PrimitiveParser {

    fun parseDoubleOrNull(value: String?): Double? = value?.trim()?.toDoubleOrNull()

    fun parseLongOrNull(value: String?): Long? = value?.trim()?.toLongOrNull()

    fun parseIntOrNull(value: String?): Int? = value?.trim()?.toIntOrNull()

    /**
     * Values outside the byte range, such as "200", also give null.
     */
    fun parseByteOrNull(value: String?): Byte? = value?.trim()?.toByteOrNull()
}
