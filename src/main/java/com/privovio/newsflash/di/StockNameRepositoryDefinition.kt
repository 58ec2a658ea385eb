/*
 * Provides the Koin definition that builds StockNameRepositoryImpl from three dependencies, each
 * resolved by parameter type in the scope that asks for it.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.stockname.StockNameRepository
import com.privovio.newsflash.module.repository.stockname.StockNameRepositoryImpl
import org.koin.core.definition.Definition

internal val StockNameRepositoryDefinition: Definition<StockNameRepository>
    get() = {
        StockNameRepositoryImpl(
            get(),
            get(),
            get()
        )
    }
