/*
 * Supplies a Koin definition function that hands out the ReplyArticleUseCase held in domainScope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.forum.replyarticle.ReplyArticleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ReplyArticleUseCaseGetter(
    private val qualifier: Qualifier
) : Function2<Scope, ParametersHolder, ReplyArticleUseCase> {
    /**
     * The passed scope and parameters are unused, and resolution goes to domainScope with the
     * stored qualifier and no parameters.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ReplyArticleUseCase = domainScope.get(qualifier, null)
}
