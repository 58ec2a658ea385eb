package com.privovio.newsflash.di

import com.privovio.newsflash.screen.forum.article.ArticleViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Callers must pass the article id (Long) first and the V2 flag (Boolean) second, in that order.
 */
internal object ArticleViewModelFactory :
    (Scope, ParametersHolder) -> ArticleViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): ArticleViewModel =
        ArticleViewModel(
            articleId = holder.elementAt(0, Long::class),
            application = scope.get(),
            // The second parameter selects the V2 single-article use case
            singleArticleUseCase = if (holder.elementAt<Boolean>(1, Boolean::class)) {
                // Needs a definition registered under singleArticleUseCaseV2; when the flag is
                // false the unqualified binding is used.
                scope.get(qualifier = singleArticleUseCaseV2)
            } else {
                scope.get()
            },
            replyArticleUseCase = scope.get(),
            channelOperationUseCase = scope.get(),
            articleOperationUseCase = scope.get(),
            postAbilityUseCase = scope.get()
        )
}
