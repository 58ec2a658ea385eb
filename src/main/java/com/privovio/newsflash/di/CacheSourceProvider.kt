package com.privovio.newsflash.di

import com.privovio.publicfeature.cache.CacheSource
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Cache files live in cacheDir, which Android may clear when storage runs low.
 */
internal val CacheSourceProvider: Scope.(ParametersHolder) -> CacheSource = {
    // 39 is the app version used for the cache.
    provideCacheSource(androidContext().cacheDir, 39, get<Gson>())
}
