package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.popularstocks.PopularStocksRepository
import com.privovio.newsflash.module.repository.popularstocks.PopularStocksRepositoryImpl
import org.koin.core.definition.Definition

/**
 * 熱門個股
 */
internal val PopularStocksRepositoryDefinition: Definition<PopularStocksRepository>
    get() = {
        PopularStocksRepositoryImpl(
            get(),
            get()
        )
    }
