/*
 * Provides the Koin definition for StockIndustryInfoRepositoryImpl; each of its three constructor
 * arguments is resolved by type from the requesting scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.stockindustryinfo.StockIndustryInfoRepository
import com.privovio.newsflash.module.repository.stockindustryinfo.StockIndustryInfoRepositoryImpl
import org.koin.core.definition.Definition

/**
 * Because this is a getter, every read returns a new lambda.
 */
internal val StockIndustryInfoRepositoryDefinition: Definition<StockIndustryInfoRepository>
    get() = {
        StockIndustryInfoRepositoryImpl(
            get(),
            get(),
            get()
        )
    }
