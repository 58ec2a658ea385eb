package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Every scope gets the VolumeUseCase held by domainScope, so all callers share that scope's
 * instance.
 */
class VolumeUseCaseFactory(
    private val qualifier: Qualifier
) : Function2<Scope, ParametersHolder, VolumeUseCase<*>> {

    // Resolves the instance from the shared domain scope instead of the calling scope
    override fun invoke(scope: Scope, parameters: ParametersHolder): VolumeUseCase<*> {
        // The calling scope and its parameters are ignored, so no injection parameters are passed.
        return domainScope.get(VolumeUseCase::class, qualifier, null)
    }
}
