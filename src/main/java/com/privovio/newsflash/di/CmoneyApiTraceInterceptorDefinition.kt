/*
 * Koin factory for the trace interceptor, built from the setting bound under BACKEND2_SETTING and
 * the scope's JsonParser; resolution parameters are ignored.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.mobilebackend.JsonParser
import com.privovio.newsflash.module.CmoneyApiTraceInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CmoneyApiTraceInterceptorDefinition : (Scope, ParametersHolder) -> CmoneyApiTraceInterceptor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CmoneyApiTraceInterceptor {
        // Both dependencies are resolved eagerly, and Koin throws here if either binding is
        // missing.
        return CmoneyApiTraceInterceptor(
            scope.get<Setting>(qualifier = BACKEND2_SETTING),
            scope.get<JsonParser>()
        )
    }
}
