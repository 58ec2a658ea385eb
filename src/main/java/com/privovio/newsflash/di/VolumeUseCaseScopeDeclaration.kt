/*
 * Declares a scoped VolumeUseCase<*> in the given ScopeDSL under the stored qualifier, and the
 * stored function runs only when Koin first resolves that definition in a scope instance.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

internal class VolumeUseCaseScopeDeclaration(
    private val qualifier: Qualifier,
    private val function: (Scope, ParametersHolder) -> VolumeUseCase<*>
) : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        scope.scoped<VolumeUseCase<*>>(qualifier = qualifier, definition = function)
    }
}
