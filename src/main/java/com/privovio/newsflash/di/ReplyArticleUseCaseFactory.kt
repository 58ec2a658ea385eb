/*
 * Builds a ReplyArticleUseCaseImpl that wraps the reply repository, the type
 * ReplyArticleRepositoryFactory produces, looked up from the Koin scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.forum.replyarticle.ReplyArticleRepository
import com.privovio.newsflash.module.usecase.forum.replyarticle.ReplyArticleUseCase
import com.privovio.newsflash.module.usecase.forum.replyarticle.ReplyArticleUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReplyArticleUseCaseFactory : (Scope, ParametersHolder) -> ReplyArticleUseCase {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ReplyArticleUseCase {
        // Unlike the create and operation use cases, this one gets no UserModifyRepository.
        return ReplyArticleUseCaseImpl(scope.get<ReplyArticleRepository>())
    }
}
