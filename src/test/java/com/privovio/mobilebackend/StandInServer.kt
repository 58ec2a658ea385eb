package com.privovio.mobilebackend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.privovio.mobilebackend.interceptor.AuthorizationRepository
import com.privovio.mobilebackend.interceptor.CmoneyAuthorizationInterceptor
import com.privovio.mobilebackend.retrofit.EnumConverterFactory
import com.privovio.stubserver.Session
import com.privovio.stubserver.StubServer
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Test helper: starts the stand-in server (after the close, so the session day is complete) and
 * builds Retrofit services the way the app's di does (Gson as createGson, Rx on io, Gson then
 * EnumConverterFactory, the authorization interceptor), based on the url remote config hands on.
 */
object StandInServer {
    val gson: Gson = GsonBuilder().serializeNulls().setLenient().serializeSpecialFloatingPointValues()
        .enableComplexMapKeySerialization().create()

    const val GUID = "test-member"
    const val TOKEN = "Bearer test-token"
    const val APP_ID = 39

    val url: String by lazy {
        System.setProperty(Session.CLOCK_PROPERTY, "14:00")
        StubServer.start()
    }

    /** A member session whose token the interceptor leaves as it is. */
    private val signedIn = object : AuthorizationRepository {
        override val isLatest: Flowable<Boolean> = Flowable.just(true)
        override fun onInterceptRequest(request: Request) = false
        override fun newLatestTokenRequest(request: Request) = request
        override fun newRefreshTokenRequest(request: Request) = request
    }

    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor(CmoneyAuthorizationInterceptor(signedIn)).build()
    }

    val retrofit: Retrofit by lazy {
        GlobalInstance.init(okHttpClient, GsonParser(gson))
        Retrofit.Builder()
            .baseUrl(url)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(EnumConverterFactory())
            .client(okHttpClient)
            .build()
    }

    inline fun <reified T> create(): T = retrofit.create(T::class.java)
}
