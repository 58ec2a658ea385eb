package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Both invoke arguments go unused, so callers in any scope get the binding held by domainScope.
 */
class VolumeUseCaseDefinition(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> VolumeUseCase<*> {

    // Resolves the instance from the shared domain scope rather than the calling scope
    override fun invoke(scope: Scope, parameters: ParametersHolder): VolumeUseCase<*> {
        return domainScope.get(
            clazz = VolumeUseCase::class,
            qualifier = qualifier,
            null
        )
    }
}
