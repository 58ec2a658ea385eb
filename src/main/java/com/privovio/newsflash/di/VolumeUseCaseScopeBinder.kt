/*
 * Binds a scoped VolumeUseCase<*> under the stored qualifier into the ScopeDSL it is applied to,
 * and the star projection is there only because the registered type must name some type argument.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

internal class VolumeUseCaseScopeBinder(
    private val qualifier: Qualifier,
    private val function: (Scope, ParametersHolder) -> VolumeUseCase<*>
) : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        scope.scoped<VolumeUseCase<*>>(qualifier = qualifier, definition = function)
    }
}
