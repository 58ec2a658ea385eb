/*
 * Koin factory that assembles a SingleArticleUseCase. It builds the article repository inline over
 * MobileOceanWeb, CacheSource and KolRepository. It then combines that repository with five
 * collaborators resolved from the scope: blocklist, user profile, user modify, forum filter and
 * phone authentication. Resolution follows argument order, so the first dependency without a
 * registered definition makes Koin throw.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.newsflash.module.repository.forum.singlearticle.SingleArticleRepositoryImpl
import com.privovio.newsflash.module.repository.kol.KolRepository
import com.privovio.newsflash.module.repository.usermodify.UserModifyRepository
import com.privovio.newsflash.module.usecase.blocklist.BlocklistUseCase
import com.privovio.newsflash.module.usecase.forum.filter.ForumFilterUseCase
import com.privovio.newsflash.module.usecase.forum.singlearticle.SingleArticleUseCase
import com.privovio.newsflash.module.usecase.forum.singlearticle.SingleArticleUseCaseImpl
import com.privovio.newsflash.module.usecase.phoneauthentication.PhoneAuthenticationUseCase
import com.privovio.newsflash.module.usecase.userprofile.UserProfileUseCase
import com.privovio.publicfeature.cache.CacheSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingleArticleUseCaseProvider : (Scope, ParametersHolder) -> SingleArticleUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SingleArticleUseCase {
        // Only this repository is built here, so it is never shared; its KolRepository still comes
        // from the scope.
        val repository = SingleArticleRepositoryImpl(
            scope.get<MobileOceanWeb>(),
            scope.get<CacheSource>(),
            scope.get<KolRepository>()
        )
        // The six arguments are positional: the repository first, then the five use cases or
        // repositories in the order the constructor expects.
        return SingleArticleUseCaseImpl(
            repository,
            scope.get<BlocklistUseCase>(),
            scope.get<UserProfileUseCase>(),
            scope.get<UserModifyRepository>(),
            scope.get<ForumFilterUseCase>(),
            scope.get<PhoneAuthenticationUseCase>()
        )
    }
}
