/*
 * Provides the Koin definition for SearchStockUseCaseImpl, whose one dependency is resolved by
 * type from the calling scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.search.SearchStockUseCase
import com.privovio.newsflash.module.usecase.search.SearchStockUseCaseImpl
import org.koin.core.definition.Definition

internal val SearchStockUseCaseDefinition: Definition<SearchStockUseCase>
    get() = {
        SearchStockUseCaseImpl(
            get()
        )
    }
