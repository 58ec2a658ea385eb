/*
 * Holds a process-wide OkHttpClient and JsonParser. init must run before either getter, and each
 * getter throws IllegalStateException until then; a later init replaces both.
 */
package com.privovio.mobilebackend

import okhttp3.OkHttpClient

object GlobalInstance {

    private var okHttpClient: OkHttpClient? = null

    private var jsonParser: JsonParser? = null

    @JvmStatic
    fun init(okHttpClient: OkHttpClient, jsonParser: JsonParser) {
        this.okHttpClient = okHttpClient
        this.jsonParser = jsonParser
    }

    @JvmStatic
    fun getOkHttpClient(): OkHttpClient {
        return okHttpClient ?: throw IllegalStateException("GlobalInstance not initialize yet!")
    }

    @JvmStatic
    fun getJsonParser(): JsonParser {
        return jsonParser ?: throw IllegalStateException("GlobalInstance not initialize yet!")
    }
}
