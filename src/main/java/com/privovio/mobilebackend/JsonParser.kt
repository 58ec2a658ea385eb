package com.privovio.mobilebackend

import java.lang.reflect.Type

interface JsonParser {

    /**
     * 將Json格式的字串轉譯成 [T] 物件
     * @param jsonString Json格式的字串
     */
    fun <T : Any> fromJson(jsonString: String, type: Type): T

    /**
     * 將物件轉譯成Json格式的字串
     * @param jsonObject Json格式的物件
     */
    fun toJson(jsonObject: Any): String
}

/**
 * 將Json格式的字串轉譯成 [T] 物件
 * @param jsonString Json格式的字串
 */
inline fun <reified T : Any> JsonParser.fromJson(jsonString: String): T {
    // T::class.java drops generic arguments, so a List needs the two-argument overload with a
    // ListOfSomething type.
    return fromJson(jsonString, T::class.java)
}
