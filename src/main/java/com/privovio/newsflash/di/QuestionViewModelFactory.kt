package com.privovio.newsflash.di

import com.privovio.newsflash.screen.forum.question.QuestionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Takes the article id as a Long at index 0. Unlike the article factory, it always uses the
 * unqualified single-article use case.
 */
internal object QuestionViewModelFactory : (Scope, ParametersHolder) -> QuestionViewModel{
    override fun invoke(scope: Scope, holder: ParametersHolder): QuestionViewModel =
        QuestionViewModel(
            articleId = holder.elementAt(0, Long::class),
            application = scope.get(),
            singleArticleUseCase = scope.get(),
            replyArticleUseCase = scope.get(),
            channelOperationUseCase = scope.get(),
            articleOperationUseCase = scope.get(),
            postAbilityUseCase = scope.get(),
            mobileOceanWeb = scope.get()
        )
}
