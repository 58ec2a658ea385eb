/*
 * Supplies a Koin definition function that hands out the ReplyArticleRepository held in
 * domainScope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.forum.replyarticle.ReplyArticleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ReplyArticleRepositoryGetter(
    private val qualifier: Qualifier
) : Function2<Scope, ParametersHolder, ReplyArticleRepository> {
    /**
     * Both arguments are ignored, and the lookup targets domainScope with the stored qualifier and
     * no parameters, not the requesting scope.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ReplyArticleRepository = domainScope.get(qualifier, null)
}
