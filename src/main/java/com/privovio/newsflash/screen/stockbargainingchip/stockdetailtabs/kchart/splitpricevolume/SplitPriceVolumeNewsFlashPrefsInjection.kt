/*
 * Supplies a NewsFlashPrefs instance by resolving it from the Koin scope tied to a
 * ComponentCallbacks holder.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume

import android.content.ComponentCallbacks

import com.privovio.newsflash.module.NewsFlashPrefs

import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SplitPriceVolumeNewsFlashPrefsInjection(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<NewsFlashPrefs> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): NewsFlashPrefs {
        // Each call does a new lookup with the stored qualifier and parameter supplier. A null
        // qualifier asks for the unqualified definition.
        return component.getKoinScope().get(NewsFlashPrefs::class, qualifier, parameters)
    }
}
