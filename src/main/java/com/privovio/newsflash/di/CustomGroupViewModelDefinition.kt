package com.privovio.newsflash.di

import com.privovio.newsflash.screen.customgroup.CustomGroupRootViewState
import com.privovio.newsflash.screen.customgroup.content.CustomGroupViewModel

import org.koin.core.definition.Definition

/**
 * DI群組CustomGroupViewModel．
 */
internal val customGroupViewModelDefinition: Definition<CustomGroupViewModel> =
    //Input parameters 0: customGroupId(String)
    //Input parameters 1: DataRequestMonth
    { (groupId: String, dataRequestMonth: CustomGroupRootViewState.DataRequestMonth) ->
        CustomGroupViewModel(
            customGroupId = groupId,
            syncCustomGroupUseCase = get(),
            getCustomGroupFlowUseCase = get(),
            instantTickUseCase = get(webSocketTargetStockTick),
            getRevenueFlashUseCase = get(),
            stockPropertyUseCase = get(),
            getStockIndustryInfoUseCase = get(),
            getCommodityMarketUseCase = get(),
            getFullEstimatedRevenueUseCase = get(),
            dataRequestMonth = dataRequestMonth
        )
    }
