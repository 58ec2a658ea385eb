/*
 * Supplies AuthStatusRepository to Koin by fetching it from domainScope rather than from the scope
 * that calls it.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.auth.AuthStatusRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@Suppress(
    "ClassName",
    "FunctionName"
)
internal class AuthStatusRepositoryResolver(private val qualifier: Qualifier?) : Function2<Scope, ParametersHolder, AuthStatusRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthStatusRepository {
        // The passed scope and parameters are ignored, so lookup depends only on the stored
        // qualifier; a null qualifier selects the unqualified binding.
        return domainScope.get(AuthStatusRepository::class, qualifier, null)
    }
}
