package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.popularstocks.PopularStocksUseCase
import com.privovio.newsflash.module.usecase.popularstocks.PopularStocksUseCaseImpl
import org.koin.core.definition.Definition

/**
 * 熱門個股
 */
internal val PopularStocksUseCaseDefinition: Definition<PopularStocksUseCase>
    get() = {
        PopularStocksUseCaseImpl(
            get(),
            get()
        )
    }
