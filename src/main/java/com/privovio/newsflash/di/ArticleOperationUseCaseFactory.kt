/*
 * Builds an ArticleOperationUseCaseImpl on top of the article operation repository and the
 * user-modify repository, both taken from the Koin scope when invoke runs.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.forum.operation.ArticleOperationRepository
import com.privovio.newsflash.module.repository.usermodify.UserModifyRepository
import com.privovio.newsflash.module.usecase.forum.operation.ArticleOperationUseCase
import com.privovio.newsflash.module.usecase.forum.operation.ArticleOperationUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ArticleOperationUseCaseFactory : (Scope, ParametersHolder) -> ArticleOperationUseCase {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ArticleOperationUseCase {
        // Each call to invoke builds a new instance. If either dependency has no definition in the
        // scope, scope.get throws instead of returning null.
        return ArticleOperationUseCaseImpl(
            scope.get<ArticleOperationRepository>(),
            scope.get<UserModifyRepository>()
        )
    }
}
