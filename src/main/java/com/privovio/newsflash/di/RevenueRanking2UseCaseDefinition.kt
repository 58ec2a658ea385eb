/*
 * Assembles the revenue ranking use case for Koin from three repositories and a Gson instance. One
 * AdditionalInformationRepository comes from the scope under the operating-income qualifier. The
 * other two repositories are built here, and each wraps the AdditionalInformationRepository bound
 * under stockCommodityQualifier plus the scope's Gson.
 */
package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.newsflash.module.repository.additionalinformation.getAll.operatingincome.OperatingIncomeThisMonthRepositoryFactory
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasic.OperatingAppBasicRepositoryImpl
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasicnextmonth.OperatingAppBasicLastMonthRepositoryImpl
import com.privovio.newsflash.module.usecase.revenueranking.RevenueRanking2UseCase
import com.privovio.newsflash.module.usecase.revenueranking.RevenueRanking2UseCaseImpl
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RevenueRanking2UseCaseDefinition :
    Function2<Scope, ParametersHolder, RevenueRanking2UseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RevenueRanking2UseCase {
        return RevenueRanking2UseCaseImpl(
            repository = scope.get(
                AdditionalInformationRepository::class,
                OperatingIncomeThisMonthRepositoryFactory.qualifier
            ),
            operatingAppBasicRepository = OperatingAppBasicRepositoryImpl(
                repository = scope.get(AdditionalInformationRepository::class, stockCommodityQualifier),
                gson = scope.get(Gson::class)
            ),
            operatingAppBasicLastMonthRepository = OperatingAppBasicLastMonthRepositoryImpl(
                repository = scope.get(AdditionalInformationRepository::class, stockCommodityQualifier),
                gson = scope.get(Gson::class)
            ),
            gson = scope.get()
        )
    }

}
