package com.privovio.mobilebackend

import com.privovio.mobilebackend.model.DtnoResponse

/**
 * Map that title to index of value.
 * For example:
 * {"名稱" : 2, "產品名稱" : 3}
 */
fun DtnoResponse.getTitleIndexMapping(): Map<String, Int> {
    // A null or empty title gives an empty map, and each row then becomes {}.
    val title = this.title ?: return emptyMap()
    if (title.isEmpty()) {
        return emptyMap()
    }

    // Duplicate titles keep the last index, because toMap lets later pairs win.
    return title.mapIndexed { index, element ->
        element to index
    }.toMap()
}

/**
 * Convert DtnoResponse to json array string.
 *
 * Example:
 * [{"代號": "1.","名稱": "A","產品名稱": "黑色","進料地點": "TW"},{"代號": "2.","產品名稱": "紅色","進料地點": "CH"}]
 */
fun DtnoResponse.toJsonArray(): String {
    val json = StringBuilder()
    val titleIndexMapping = getTitleIndexMapping()
    json.append("[") //json object array start
    // A null data list still yields "[]".
    data?.forEachIndexed { row, list ->
        if (row != 0) {
            json.append(",")
        }
        json.append("{")
        // Marks whether a pair is already written, so commas go only between pairs.
        var start = false
        titleIndexMapping.forEach { entry ->
            if (list[entry.value].isNotEmpty()) {
                if (start) {
                    json.append(",")
                }
                json.append("\"")
                json.append(entry.key.escapeJson())
                json.append("\":\"")
                json.append(list[entry.value].escapeJson())
                json.append("\"")
                start = true
            }
        }
        json.append("}")
    }
    json.append("]")//json object array end
    return json.toString()
}

private fun String.escapeJson(): String {
    val sb = StringBuilder(length)
    for (c in this) {
        when (c) {
            '"' -> sb.append("\\\"")
            '\\' -> sb.append("\\\\")
            '\n' -> sb.append("\\n")
            '\r' -> sb.append("\\r")
            '\t' -> sb.append("\\t")
            else -> if (c < ' ') sb.append(String.format("\\u%04x", c - '\u0000')) else sb.append(c)
        }
    }
    return sb.toString()
}

/**
 * Convert to list of who your want.
 * @param klass The class which you want to convert.
 * @param jsonParser The parser for do the convert.
 */
fun <T> DtnoResponse.toListOfSomething(
    klass: Class<T>,
    jsonParser: JsonParser = GlobalInstance.getJsonParser()
): List<T> {
    return jsonParser.fromJson(toJsonArray(), ListOfSomething(klass))
}

/**
 * Convert to list of who your want.
 * @param jsonParser The parser for do the convert.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T> DtnoResponse.toListOfSomething(
    jsonParser: JsonParser = GlobalInstance.getJsonParser()
): List<T> {
    return jsonParser.fromJson(toJsonArray(), ListOfSomething(T::class.java))
}
