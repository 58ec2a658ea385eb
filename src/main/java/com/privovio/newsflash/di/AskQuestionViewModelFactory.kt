/*
 * Builds an AskQuestionViewModel for Koin, taking the stock id from the caller's parameters and
 * resolving every other dependency from the scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.forum.ask.AskQuestionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AskQuestionViewModelFactory : (Scope, ParametersHolder) -> AskQuestionViewModel{
    /**
     * Callers must pass the stock id as a String at index 0 of the holder.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): AskQuestionViewModel =
        AskQuestionViewModel(
            application = scope.get(),
            stockId = holder.elementAt(0, String::class),
            mobileService = scope.get(),
            createArticleUseCase = scope.get()
        )
}
