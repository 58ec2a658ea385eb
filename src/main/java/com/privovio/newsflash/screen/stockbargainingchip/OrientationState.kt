/*
 * Pairs each orientation mode with its activity orientation value and picks the mode for a given
 * tab.
 */
package com.privovio.newsflash.screen.stockbargainingchip

/**
 * 方向狀態,value從[ActivityInfo]拿
 *
 * @param value 設定activity的SCREEN_ORIENTATION參數
 */
enum class OrientationState(val value: Int){
    VERTICAL(1),
    HORIZONTAL(0),
    SYSTEM(2);

    companion object{
        /**
         * 根據當前的Tab,取得正確的設定
         */
        fun getTypeByTab(subPageTab: SubPageTab): OrientationState {
            // Only KChart follows the system orientation; the else branch locks every other tab to
            // vertical.
            return when (subPageTab) {
                SubPageTab.KChart -> SYSTEM
                else -> VERTICAL
            }
        }
    }
}
