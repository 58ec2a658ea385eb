/*
 * Registers the NewsFlashPrefs from getInstance() with Koin, the same source
 * KeepScreenOnUseCaseProvider calls directly.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.NewsFlashPrefs
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val NewsFlashPrefsProvider: Scope.(ParametersHolder) -> NewsFlashPrefs = {
    NewsFlashPrefs.getInstance()
}
