/*
 * Supplies Koin with a ForumViewModel by resolving seven collaborators from the given scope: the
 * forum list, article creation and article operations, channel operations, related stocks, user
 * modification and posting ability. No injected parameters are read, so each dependency must
 * already be registered where this definition is resolved.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.usermodify.UserModifyRepository
import com.privovio.newsflash.module.usecase.channel.ChannelOperationUseCase
import com.privovio.newsflash.module.usecase.forum.createarticle.CreateArticleUseCase
import com.privovio.newsflash.module.usecase.forum.forumlist.ForumListUseCase
import com.privovio.newsflash.module.usecase.forum.operation.ArticleOperationUseCase
import com.privovio.newsflash.module.usecase.forum.postability.PostAbilityUseCase
import com.privovio.newsflash.module.usecase.relatedstock.RelatedStockUseCase
import com.privovio.newsflash.screen.forum.list.ForumViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ForumViewModelDefinition :
    Function2<Scope, ParametersHolder, ForumViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ForumViewModel {
        // Every get runs when the view model is created, so a missing binding for any one of these
        // types makes the whole construction fail.
        return ForumViewModel(
            scope.get<ForumListUseCase>(),
            scope.get<CreateArticleUseCase>(),
            scope.get<ArticleOperationUseCase>(),
            scope.get<ChannelOperationUseCase>(),
            scope.get<RelatedStockUseCase>(),
            scope.get<UserModifyRepository>(),
            scope.get<PostAbilityUseCase>()
        )
    }
}
