package com.privovio.newsflash.di

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.monthlyrevenue.MonthlyRevenueDetailViewModel

import org.koin.core.definition.Definition

/**
 * 月營收
 */
val monthlyRevenueDetailViewModelDefinition: Definition<MonthlyRevenueDetailViewModel> =
    { (stockId: String) ->
        MonthlyRevenueDetailViewModel(
            stockId = stockId,
            getStockPageUseCase = get()
        )
    }
