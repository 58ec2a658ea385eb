/*
 * Exposes a TrialService to Koin by handing the scope's Retrofit instance to provideTrialService,
 * so a Retrofit binding must exist.
 */
package com.privovio.newsflash.di

import com.privovio.mobilebackend.trialservice.TrialService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object TrialServiceDefinition : Function2<Scope, ParametersHolder, TrialService> {

    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): TrialService {
        return provideTrialService(scope.get<Retrofit>())
    }

}
