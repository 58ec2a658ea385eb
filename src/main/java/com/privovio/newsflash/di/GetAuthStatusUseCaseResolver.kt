/*
 * Supplies GetAuthStatusUseCase to Koin by pulling it from domainScope instead of the scope passed
 * to invoke.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.auth.GetAuthStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@Suppress(
    "ClassName",
    "FunctionName"
)
internal class GetAuthStatusUseCaseResolver(private val qualifier: Qualifier?) : Function2<Scope, ParametersHolder, GetAuthStatusUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAuthStatusUseCase {
        // Neither the scope nor the parameters are used, so only the stored qualifier picks the
        // binding; null means the unqualified one.
        return domainScope.get(GetAuthStatusUseCase::class, qualifier, null)
    }
}
