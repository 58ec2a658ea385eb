/*
 * Holds a table reply as a title list plus rows of strings, with lowercase or capitalised keys.
 * toListOfSomething rebuilds the rows as JSON objects keyed by title. It then hands that text and
 * a runtime List type to the shared parser.
 */
package com.privovio.mobilebackend.dataservice.model

import com.privovio.mobilebackend.GlobalInstance
import com.google.gson.annotations.SerializedName
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

data class FundIdResponse(
        @SerializedName(value= "title", alternate = ["Title"])
        val title: List<String>? = null,
        @SerializedName(value= "data", alternate = ["Data"])
        val data: List<List<String>>? = null
) {
    fun <T> toListOfSomething(klass: Class<T>): List<T> {
        val jsonArray = toJsonArray()
        return GlobalInstance.getJsonParser().fromJson<List<T>>(
                jsonArray, PType(klass)
        )
    }

    /**
     * Maps each title to its column position. With a duplicate title, the later column wins. A
     * null or empty title list gives an empty map, so every row becomes {}.
     */
    private fun getTitleIndexMapping() = kotlin.run {
        val title = title ?: return@run mapOf<String, Int>()
        if (title.isEmpty()) return@run mapOf<String, Int>()
        val titleIndexMapping = mutableMapOf<String, Int>()
        title.forEachIndexed { index, s ->
            titleIndexMapping[s] = index
        }

        titleIndexMapping
    }

    /**
     * For title [a, b] and data [[1, 5], [2, ""]], this yields [{"a":"1","b":"5"},{"a":"2"}]. Null
     * data yields [].
     */
    private fun toJsonArray(): String {
        val stringBuilder = StringBuilder()
        val specs = getTitleIndexMapping()
        stringBuilder.append("[")
        data?.forEachIndexed { dataIndex, unit ->
            //[ { table way }, { }, {} ,{}]
            if (dataIndex != 0) {
                stringBuilder.append(",")
            }
            //table layer
            stringBuilder.append("{")
            var hasPrint = false
            specs.forEach { spec ->
                val index = spec.value
                // Cells are read by title position, so each row needs at least as many cells as
                // there are titles. Empty cells are skipped, so that field keeps its model
                // default.
                if (unit[index].isNotEmpty()) {
                    if (hasPrint) stringBuilder.append(",")
                    stringBuilder.append("\"")
                            .append(spec.key)
                            .append("\":\"")
                            .append(unit[index])
                            .append("\"")
                    hasPrint = true
                }

            }
            stringBuilder.append("}")
        }
        return stringBuilder.append("]").toString()
    }

    // Runtime type List<X> for Gson
    private class PType<X>(private val wrapped: Class<X>) : ParameterizedType {
        override fun getActualTypeArguments() = arrayOf<Type>(wrapped)
        override fun getOwnerType() = null
        /**
         * Pairing the raw type List with klass as its argument describes List<klass>, which type
         * erasure can't express through a class literal.
         */
        override fun getRawType() = List::class.java
    }
}
