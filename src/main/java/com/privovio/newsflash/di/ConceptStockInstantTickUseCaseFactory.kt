/*
 * Builds a ConceptStockInstantTickUseCase. It wraps a qualified AdditionalInformationRepository,
 * the expired-event use case and Gson in a ConceptStockCalculationRepositoryImpl, then hands that
 * to ConceptStockInstantTickUseCaseImpl.
 */
package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.conceptstockcalculation.ConceptStockCalculationRepository
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.conceptstockcalculation.ConceptStockCalculationRepositoryImpl
import com.privovio.newsflash.module.usecase.conceptstockinstanttick.ConceptStockInstantTickUseCase
import com.privovio.newsflash.module.usecase.conceptstockinstanttick.ConceptStockInstantTickUseCaseImpl
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConceptStockInstantTickUseCaseFactory :
    (Scope, ParametersHolder) -> ConceptStockInstantTickUseCase {
    /**
     * Parameters are ignored, and every dependency comes from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConceptStockInstantTickUseCase {
        // Resolved with conceptStockCalculationQualifier, so a repository must be registered under
        // that qualifier; an unqualified AdditionalInformationRepository is not picked up.
        val repository: AdditionalInformationRepository =
            scope.get(conceptStockCalculationQualifier)
        val dataSourceExpiredEventManageUseCase: DataSourceExpiredEventManageUseCase = scope.get()
        val gson: Gson = scope.get()
        // The concept-stock repository is constructed here rather than resolved, so each use case
        // built by this factory gets its own instance.
        val conceptStockRepository: ConceptStockCalculationRepository =
            ConceptStockCalculationRepositoryImpl(
                repository,
                dataSourceExpiredEventManageUseCase,
                gson
            )
        return ConceptStockInstantTickUseCaseImpl(conceptStockRepository)
    }
}
