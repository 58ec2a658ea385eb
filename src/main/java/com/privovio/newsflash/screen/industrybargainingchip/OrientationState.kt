/*
 * Maps orientation modes to ActivityInfo screen-orientation constants through value. getTypeByTab
 * lets only the KChart tab follow the user's rotation setting; every other tab is forced to
 * portrait.
 */
package com.privovio.newsflash.screen.industrybargainingchip

import android.content.pm.ActivityInfo

enum class OrientationState(val value: Int) {
    VERTICAL(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT), // 強制直立
    HORIZONTAL(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE), // 強制橫向
    SYSTEM(ActivityInfo.SCREEN_ORIENTATION_USER); // 交還給系統

    companion object {
        fun getTypeByTab(subPageTab: SubPageTab): OrientationState {
            return when (subPageTab) {
                SubPageTab.KChart -> SYSTEM
                else -> VERTICAL
            }
        }
    }
}
