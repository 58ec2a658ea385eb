package com.privovio.newsflash.di

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.yoy.YoyDetailViewModel

import org.koin.core.definition.Definition

/**
 * 年增率
 */
val yoyDetailViewModelDefinition: Definition<YoyDetailViewModel> =
    { (stockId: String) ->
        YoyDetailViewModel(
            stockId = stockId,
            getStockPageUseCase = get()
        )
    }
