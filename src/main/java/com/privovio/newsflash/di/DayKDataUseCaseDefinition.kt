/*
 * Produces a DayKDataUseCase for Koin by wrapping the scope's DayKDataRepository binding, which
 * DayKDataRepositoryDefinition can supply; without such a binding get throws.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.maink.DayKDataRepository
import com.privovio.newsflash.module.usecase.kchart.maink.DayKDataUseCase
import com.privovio.newsflash.module.usecase.kchart.maink.DayKDataUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DayKDataUseCaseDefinition: Function2<Scope, ParametersHolder, DayKDataUseCase>  {
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): DayKDataUseCase {
        return DayKDataUseCaseImpl(
            scope.get<DayKDataRepository>()
        )
    }

}
