/*
 * Builds the last-month operating basic repository over the repository bound to
 * stockCommodityQualifier and a gson resolved by type.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasicnextmonth.OperatingAppBasicLastMonthRepository
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasicnextmonth.OperatingAppBasicLastMonthRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a Function2 of Scope and ParametersHolder, the object has Koin's definition shape and can be
 * passed wherever a definition lambda is expected.
 */
internal object OperatingAppBasicLastMonthRepositoryDefinition : Function2<Scope, ParametersHolder, OperatingAppBasicLastMonthRepository> {
    /**
     * parameters is never read, so values passed at injection time do not change the result.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OperatingAppBasicLastMonthRepository {
        return OperatingAppBasicLastMonthRepositoryImpl(
            repository = scope.get(stockCommodityQualifier),
            gson = scope.get()
        )
    }
}
