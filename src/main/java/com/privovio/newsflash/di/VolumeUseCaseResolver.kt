/*
 * Supplies a star-projected VolumeUseCase from domainScope by qualifier, and because Koin keys
 * definitions by class, the type argument plays no part in the lookup.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class VolumeUseCaseResolver(private val qualifier: Qualifier): (Scope, ParametersHolder) -> VolumeUseCase<*> {
    override fun invoke(scope: Scope, p: ParametersHolder): VolumeUseCase<*> =
        domainScope.get<VolumeUseCase<*>>(qualifier = qualifier)
}
