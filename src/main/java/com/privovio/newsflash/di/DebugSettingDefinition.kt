/*
 * Creates a DebugSetting for Koin from Koin's Android context.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.DebugSetting
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DebugSettingDefinition : (Scope, ParametersHolder) -> DebugSetting {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DebugSetting {
        // androidContext() throws if Koin was started without an Android context.
        return DebugSetting(scope.androidContext())
    }
}
