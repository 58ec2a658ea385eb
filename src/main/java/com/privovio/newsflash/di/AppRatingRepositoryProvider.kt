/*
 * Builds an AppRatingRepository for Koin, taking its NewsFlashPrefs from the same scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.repository.apprating.AppRatingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ignores its parameters; resolution throws if no NewsFlashPrefs definition exists.
 */
internal val AppRatingRepositoryProvider: Scope.(ParametersHolder) -> AppRatingRepository = {
    AppRatingRepository(newsFlashPrefs = get<NewsFlashPrefs>())
}
