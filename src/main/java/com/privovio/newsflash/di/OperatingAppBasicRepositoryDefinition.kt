/*
 * Builds the operating basic repository with the same wiring as the last-month variant: the
 * stockCommodityQualifier repository plus gson.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasic.OperatingAppBasicRepository
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasic.OperatingAppBasicRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OperatingAppBasicRepositoryDefinition : Function2<Scope, ParametersHolder, OperatingAppBasicRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OperatingAppBasicRepository {
        // Named arguments bind repository and gson explicitly, so reordering the constructor's
        // parameters would not swap them.
        return OperatingAppBasicRepositoryImpl(
            repository = scope.get(stockCommodityQualifier),
            gson = scope.get()
        )
    }
}
