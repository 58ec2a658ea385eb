/*
 * Gives Koin a GetIndexCompositeUseCase that delegates to the IndexCompositeRepository resolved
 * from the scope, as IndexCompositeRepositoryDefinition can provide.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.indexcomposite.IndexCompositeRepository
import com.privovio.newsflash.module.usecase.indexcomposite.GetIndexCompositeUseCase
import com.privovio.newsflash.module.usecase.indexcomposite.GetIndexCompositeUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetIndexCompositeUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetIndexCompositeUseCase> {

    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): GetIndexCompositeUseCase {
        // The repository is looked up, not constructed, so its own binding decides whether it is
        // shared or recreated.
        return GetIndexCompositeUseCaseImpl(scope.get<IndexCompositeRepository>())
    }

}
