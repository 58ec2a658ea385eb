/*
 * Provides the Koin definition that builds GetStockIndustryInfoUseCaseImpl; its one constructor
 * argument is looked up by type in the resolving scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.stockindustryinfo.GetStockIndustryInfoUseCase
import com.privovio.newsflash.module.usecase.stockindustryinfo.GetStockIndustryInfoUseCaseImpl
import org.koin.core.definition.Definition

internal val GetStockIndustryInfoUseCaseDefinition: Definition<GetStockIndustryInfoUseCase>
    get() = {
        GetStockIndustryInfoUseCaseImpl(
            get()
        )
    }
