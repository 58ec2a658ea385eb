/*
 * Builds a ReplyArticleRepositoryImpl backed only by MobileOceanWeb, which is resolved from the
 * Koin scope each time invoke is called.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.newsflash.module.repository.forum.replyarticle.ReplyArticleRepository
import com.privovio.newsflash.module.repository.forum.replyarticle.ReplyArticleRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReplyArticleRepositoryFactory : (Scope, ParametersHolder) -> ReplyArticleRepository {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ReplyArticleRepository {
        // If MobileOceanWeb has no definition in the scope, Koin throws here.
        return ReplyArticleRepositoryImpl(scope.get<MobileOceanWeb>())
    }
}
