/*
 * Provides the Koin definition that builds GetStockNameUseCaseImpl, with its single dependency
 * resolved by parameter type from the requesting scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.stockname.GetStockNameUseCase
import com.privovio.newsflash.module.usecase.stockname.GetStockNameUseCaseImpl
import org.koin.core.definition.Definition

internal val GetStockNameUseCaseDefinition: Definition<GetStockNameUseCase>
    get() = {
        GetStockNameUseCaseImpl(
            get()
        )
    }
