/*
 * Contract for tabs that can be parcelled and can create their state listener.
 */
package com.privovio.newsflash.screen.industrybargainingchip.tab

import android.os.Parcelable

sealed interface ContentTab : Parcelable {
    fun createIndustryStateChangedListener(useWebSocket: Boolean):IndustryStateChangedListener
}
