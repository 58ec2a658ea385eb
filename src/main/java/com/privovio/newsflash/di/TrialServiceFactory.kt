/*
 * Provides TrialService to Koin by resolving it from domainScope, using the qualifier fixed at
 * construction.
 */
package com.privovio.newsflash.di

import com.privovio.mobilebackend.trialservice.TrialService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Factory to [com.privovio.mobilebackend.trialservice.TrialService]
 */
class TrialServiceFactory(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, TrialService> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TrialService {
        // Koin throws if no TrialService definition with this qualifier exists in domainScope; the
        // call never yields null.
        return domainScope.get(
            qualifier = qualifier
        )
    }
}
