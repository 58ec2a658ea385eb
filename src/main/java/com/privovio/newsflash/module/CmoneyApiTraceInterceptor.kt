/*
 * An OkHttp interceptor for every outgoing request. It builds an ApiLog from the app and device
 * fields of Setting, serializes it with JsonParser, and sends on a copy of the request that
 * carries this JSON in the cmoneyapi-trace-context header.
 */
package com.privovio.newsflash.module

import com.privovio.backend2.base.model.log.ApiLog
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.mobilebackend.JsonParser
import okhttp3.Interceptor
import okhttp3.Response

class CmoneyApiTraceInterceptor(private val setting: Setting, private val jsonParser: JsonParser) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val log = ApiLog.create(
            setting.appId,
            setting.platform.code,
            setting.appVersion,
            setting.manufacturer,
            setting.model,
            setting.osVersion
        )
        val json = jsonParser.toJson(log)
        return chain.proceed(request.newBuilder().addHeader("cmoneyapi-trace-context", json).build())
    }
}
