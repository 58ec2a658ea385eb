/*
 * Wires GetDayInformationUseCaseImpl for Koin from a qualified AdditionalInformationRepository and
 * the scope's Gson.
 */
package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.newsflash.module.repository.additionalinformation.getotherquery.dayinformation.DayInformationFactory
import com.privovio.newsflash.module.usecase.pickstock.dayinformation.GetDayInformationUseCase
import com.privovio.newsflash.module.usecase.pickstock.dayinformation.GetDayInformationUseCaseImpl
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both dependencies are resolved from the scope, and injection parameters are unused.
 */
internal object GetDayInformationUseCaseDefinition : (Scope, ParametersHolder) -> GetDayInformationUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GetDayInformationUseCase {

        // Several AdditionalInformationRepository bindings exist under different qualifiers, so
        // DayInformationFactory.qualifier decides which one this use case receives. A missing
        // binding for that qualifier makes get throw at creation time.
        return GetDayInformationUseCaseImpl(
            scope.get<AdditionalInformationRepository>(qualifier = DayInformationFactory.qualifier),
            scope.get<Gson>()
        )
    }
}
