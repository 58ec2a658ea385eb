/*
 * Wires GetNewHighUseCaseImpl for Koin from the AdditionalInformationRepository qualified by
 * PickStockNewNewHighFactory, the scope's Gson and two operating-app-basic repositories.
 */
package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.newsflash.module.repository.additionalinformation.getotherquery.pickstocknewnewhigh.PickStockNewNewHighFactory
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasic.OperatingAppBasicRepository
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasicnextmonth.OperatingAppBasicLastMonthRepository
import com.privovio.newsflash.module.usecase.pickstock.newhigh.GetNewHighUseCase
import com.privovio.newsflash.module.usecase.pickstock.newhigh.GetNewHighUseCaseImpl
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetNewHighUseCaseDefinition : (Scope, ParametersHolder) -> GetNewHighUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GetNewHighUseCase {

        // Here the qualifier is passed positionally as get's first argument, which has the same
        // effect as the named qualifier = form in the other definitions. Both operating
        // repositories are resolved without a qualifier, so each needs an unqualified binding in
        // the scope.
        return GetNewHighUseCaseImpl(
            scope.get<AdditionalInformationRepository>(PickStockNewNewHighFactory.qualifier),
            scope.get<Gson>(),
            scope.get<OperatingAppBasicRepository>(),
            scope.get<OperatingAppBasicLastMonthRepository>()
        )
    }
}
