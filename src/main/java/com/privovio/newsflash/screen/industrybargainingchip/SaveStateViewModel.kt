/*
 * Wraps a SavedStateHandle together with a private key constant named for the main chart type.
 */
package com.privovio.newsflash.screen.industrybargainingchip

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class SaveStateViewModel(private val saveStateHandle: SavedStateHandle) : ViewModel() {
    companion object {
        private const val MAIN_CHART_TYPE_KEY = "mainChartTypeKey"
    }
}
