package com.privovio.newsflash.di

import com.privovio.mobilebackend.dataservice.DataService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Every scope gets the DataService held by domainScope, so all callers share that scope's
 * instance.
 */
class DataServiceFactory(
    private val qualifier: Qualifier
) : Function2<Scope, ParametersHolder, DataService> {

    // Resolves the instance from the shared domain scope instead of the calling scope
    override fun invoke(scope: Scope, parameters: ParametersHolder): DataService {
        // The calling scope and its parameters are ignored, and null means no parameters reach the
        // lookup.
        return domainScope.get(DataService::class, qualifier, null)
    }
}
