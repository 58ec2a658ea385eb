/*
 * Hands out KolUseCase by reading it from domainScope, whatever scope the caller provides.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kol.KolUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@Suppress(
    "ClassName",
    "FunctionName"
)
internal class KolUseCaseResolver(private val qualifier: Qualifier?) : Function2<Scope, ParametersHolder, KolUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): KolUseCase {
        // The incoming scope and parameters are not used; the stored qualifier alone chooses
        // between the qualified and the unqualified (null) binding.
        return domainScope.get(KolUseCase::class, qualifier, null)
    }
}
