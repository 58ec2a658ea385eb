/*
 * Resolves KolRepository for Koin from domainScope, not from the scope that invokes this function.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kol.KolRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@Suppress(
    "ClassName",
    "FunctionName"
)
internal class KolRepositoryResolver(private val qualifier: Qualifier?) : Function2<Scope, ParametersHolder, KolRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): KolRepository {
        // Caller parameters are dropped and null is passed instead, so the repository is looked up
        // only by type and the stored qualifier.
        return domainScope.get(KolRepository::class, qualifier, null)
    }
}
