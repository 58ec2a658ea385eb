/*
 * Builds a ForumListUseCaseImpl that joins the forum list repository with use cases for
 * blocklists, user profiles, forum filtering and phone authentication, plus the user-modify
 * repository. Every dependency is looked up in the Koin scope when invoke runs, so all six must be
 * resolvable there.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.forum.forumlist.ForumListRepository
import com.privovio.newsflash.module.repository.usermodify.UserModifyRepository
import com.privovio.newsflash.module.usecase.blocklist.BlocklistUseCase
import com.privovio.newsflash.module.usecase.forum.filter.ForumFilterUseCase
import com.privovio.newsflash.module.usecase.forum.forumlist.ForumListUseCase
import com.privovio.newsflash.module.usecase.forum.forumlist.ForumListUseCaseImpl
import com.privovio.newsflash.module.usecase.phoneauthentication.PhoneAuthenticationUseCase
import com.privovio.newsflash.module.usecase.userprofile.UserProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ForumListUseCaseFactory : (Scope, ParametersHolder) -> ForumListUseCase {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ForumListUseCase {
        // The order follows the ForumListUseCaseImpl constructor. If any definition is missing,
        // scope.get throws.
        return ForumListUseCaseImpl(
            scope.get<ForumListRepository>(),
            scope.get<BlocklistUseCase>(),
            scope.get<UserProfileUseCase>(),
            scope.get<UserModifyRepository>(),
            scope.get<ForumFilterUseCase>(),
            scope.get<PhoneAuthenticationUseCase>()
        )
    }
}
