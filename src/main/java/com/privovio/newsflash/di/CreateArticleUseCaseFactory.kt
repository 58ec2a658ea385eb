/*
 * Builds a CreateArticleUseCaseImpl from the create-article repository and the user-modify
 * repository. It therefore relies on the types that CreateArticleRepositoryFactory and
 * UserModifyRepositoryFactory produce being resolvable in the same Koin graph.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.forum.createarticle.CreateArticleRepository
import com.privovio.newsflash.module.repository.usermodify.UserModifyRepository
import com.privovio.newsflash.module.usecase.forum.createarticle.CreateArticleUseCase
import com.privovio.newsflash.module.usecase.forum.createarticle.CreateArticleUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateArticleUseCaseFactory : (Scope, ParametersHolder) -> CreateArticleUseCase {
    override fun invoke(scope: Scope, parameter: ParametersHolder): CreateArticleUseCase {
        // The arguments go in by position, with the repository first.
        return CreateArticleUseCaseImpl(
            scope.get<CreateArticleRepository>(),
            scope.get<UserModifyRepository>()
        )
    }
}
