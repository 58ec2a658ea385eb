/*
 * Looks up IndexCompositeRepository in domainScope with the stored qualifier, acting as a Koin
 * definition lambda that forwards resolution to that scope instead of building anything itself.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.indexcomposite.IndexCompositeRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class IndexCompositeRepositoryResolver(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, IndexCompositeRepository> {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): IndexCompositeRepository {
        // Shadowing the parameter sends the lookup to domainScope, and any parameters the caller
        // supplied are dropped.
        val scope = domainScope
        return scope.get(clazz = IndexCompositeRepository::class, qualifier = qualifier, parameters = null)
    }
}
