/*
 * Builds a PostViewModel, taking the initial PostParameter from index 0 of the caller's parameters
 * and resolving the application, services, user and use cases from the Koin scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.forum.post.PostParameter
import com.privovio.newsflash.screen.forum.post.PostViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PostViewModelFactory : (Scope, ParametersHolder) -> PostViewModel {
    /**
     * Only the initial parameter comes from the caller; the user and services are whatever the
     * scope provides at creation.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): PostViewModel =
        PostViewModel(
            application = scope.get(),
            initialPostParameter = holder.elementAt(0, PostParameter::class),
            mobileService = scope.get(),
            downloadService = scope.get(),
            user = scope.get(),
            createArticleUseCase = scope.get(),
            searchStockUseCase = scope.get()
        )
}
