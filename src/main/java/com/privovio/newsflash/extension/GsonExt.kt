/*
 * Reified wrappers around Gson that infer the target type from the call site.
 */
package com.privovio.newsflash.extension

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

@Throws(JsonSyntaxException::class, JsonParseException::class)
 inline fun <reified T> Gson.fromJson(json: String): T =
    fromJson(json, T::class.java)

@Throws(JsonSyntaxException::class, JsonParseException::class)
inline fun <reified T> Gson.fromJsonTypeToken(json: String): T? =
    fromJson(json, object: TypeToken<T>() {}.type)
