package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.revenueflash2.GetRevenueFlash2UseCase
import com.privovio.newsflash.module.usecase.revenueflash2.GetRevenueFlash2UseCaseImpl
import org.koin.core.definition.Definition

/**
 * 取得營收資料
 */
internal val GetRevenueFlash2UseCaseDefinition:Definition<GetRevenueFlash2UseCase> = {
    GetRevenueFlash2UseCaseImpl(
        operatingAppBasicRepository = get(),
        operatingAppBasicLastMonthRepository = get()
    )
}
