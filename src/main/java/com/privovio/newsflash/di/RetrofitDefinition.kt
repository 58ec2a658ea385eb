package com.privovio.newsflash.di

import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Definition for [Retrofit].
 */
internal val RetrofitDefinition: Definition<Retrofit> = {
    provideRetrofit(
        get<OkHttpClient>(),
        get<Gson>(),
    )
}
