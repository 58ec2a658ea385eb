package com.privovio.mobilebackend

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * The parser by using Gson component to parse json.
 */
class GsonParser(
    private val gson: Gson
) : JsonParser {
    override fun <T : Any> fromJson(jsonString: String, type: Type): T {
        // type may be a ParameterizedType such as ListOfSomething, which keeps the element type
        // for Gson.
        return gson.fromJson(jsonString, type)
    }

    override fun toJson(jsonObject: Any): String {
        return gson.toJson(jsonObject)
    }
}
