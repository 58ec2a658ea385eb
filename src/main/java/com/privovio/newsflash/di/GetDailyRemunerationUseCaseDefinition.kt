/*
 * Wires GetDailyRemunerationUseCaseImpl for Koin from a qualified AdditionalInformationRepository,
 * the scope's Gson and the Day0050ReturnRateRepository.
 */
package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.newsflash.module.repository.additionalinformation.getotherquery.dailyremuneration.DailyRemunerationFactory
import com.privovio.newsflash.module.repository.valueindex.Day0050ReturnRateRepository
import com.privovio.newsflash.module.usecase.pickstock.dailyremuneration.GetDailyRemunerationUseCase
import com.privovio.newsflash.module.usecase.pickstock.dailyremuneration.GetDailyRemunerationUseCaseImpl
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injection parameters are ignored, and every dependency comes from the scope.
 */
internal object GetDailyRemunerationUseCaseDefinition : (Scope, ParametersHolder) -> GetDailyRemunerationUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GetDailyRemunerationUseCase {
        // The qualifier picks the AdditionalInformationRepository bound under
        // DailyRemunerationFactory.qualifier instead of any unqualified binding. If nothing is
        // bound under that qualifier, get throws when the use case is created. Arguments are
        // positional and follow the Impl constructor order.
        return GetDailyRemunerationUseCaseImpl(
            scope.get<AdditionalInformationRepository>(qualifier = DailyRemunerationFactory.qualifier),
            scope.get<Gson>(),
            scope.get<Day0050ReturnRateRepository>()
        )
    }
}
