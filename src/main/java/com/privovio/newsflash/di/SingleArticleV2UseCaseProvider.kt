/*
 * Koin factory that returns the same SingleArticleUseCaseImpl as the non-V2 provider, but backs it
 * with SingleArticleV2RepositoryImpl over OceanWeb instead of MobileOceanWeb. Because both
 * providers yield the SingleArticleUseCase type, the choice between them depends on which one the
 * caller's scope registers.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.newsflash.module.repository.forum.singlearticle.SingleArticleV2RepositoryImpl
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

internal object SingleArticleV2UseCaseProvider :
    (Scope, ParametersHolder) -> SingleArticleUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SingleArticleUseCase {
        // Only the web service type and the repository class differ from the non-V2 path;
        // CacheSource and KolRepository are resolved the same way.
        val repository = SingleArticleV2RepositoryImpl(
            scope.get<OceanWeb>(),
            scope.get<CacheSource>(),
            scope.get<KolRepository>()
        )
        // The five collaborators after the repository are identical to those of the non-V2
        // provider, so changes to that constructor signature must be mirrored in both factories.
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
