package com.privovio.newsflash.di

import com.privovio.newsflash.screen.dialog.addstock.AddStockInCustomGroupViewModel

import org.koin.core.definition.Definition

/**
 * DI加入股票
 */
internal val addStockInCustomGroupViewModelDefinition: Definition<AddStockInCustomGroupViewModel> =
    { (stockId: String) ->
        AddStockInCustomGroupViewModel(
            stockId = stockId,
            getCustomGroupFlowUseCase = get(),
            setCustomGroupCommodityUseCase = get()
        )
    }
