package com.privovio.newsflash.module.flavor

import okhttp3.Interceptor

/**
 * OkHttp Interceptor 的設定
 */
interface BuildBehaviorAdapter {

    /**
     * 應用層 Interceptor 的設定
     */
    fun getInterceptors(): List<Interceptor> = listOf()

    /**
     * 網路層 Interceptor 的設定
     */
    fun getNetworkInterceptors(): List<Interceptor> = listOf()
}
