/*
 * Fetches a VolumeUseCase of any type argument from domainScope under the stored qualifier, for
 * use as a Koin definition function.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class VolumeUseCaseProvider(private val qualifier: Qualifier): (Scope, ParametersHolder) -> VolumeUseCase<*> {
    override fun invoke(scope: Scope, p: ParametersHolder): VolumeUseCase<*> =
        domainScope.get<VolumeUseCase<*>>(qualifier = qualifier)
}
