/*
 * Supplies a BadgeManager to Koin, backed by a BadgeManagerImpl built on the Android Application.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.badge.BadgeManager
import com.privovio.newsflash.module.badge.BadgeManagerImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin must be started with an Android context, or androidApplication() throws.
 */
internal val BadgeManagerProvider: Scope.(ParametersHolder) -> BadgeManager = {
    BadgeManagerImpl(context = androidApplication())
}
