/*
 * Stores the chosen main chart type in a SavedStateHandle as its tag string and reads it back as
 * LiveData. setMainChartType writes the tag. mainChartType turns each stored tag back into a
 * MainChartType through getByTag.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType

/**
 * 除了進程死亡之外,保留資料的SaveStateHandle拿出來這包裝一下
 */
class SaveStateViewModel(
    private val saveStateHandle: SavedStateHandle
) : ViewModel() {
    companion object {
        /**
         * key of [mainChartType]
         */
        private const val MAIN_CHART_TYPE_KEY = "mainChartTypeKey"
    }

    /**
     * K線圖-主圖目標[MainChartType]
     */
    val mainChartType:LiveData<MainChartType> by lazy{
        // The LiveData is bound to the key, so every setMainChartType call emits again through
        // this map.
        saveStateHandle.getLiveData<String>(MAIN_CHART_TYPE_KEY, "")
            .map { tag -> MainChartType.getByTag(tag) }
    }

    /**
     * 寫入[mainChartType]到savedState中
     */
    fun setMainChartType(mainChartType:MainChartType){
        saveStateHandle.set(MAIN_CHART_TYPE_KEY, mainChartType.tag)
    }
}
