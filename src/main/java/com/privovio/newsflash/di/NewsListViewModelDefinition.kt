/*
 * Koin factory that builds a NewsListViewModel, resolving its one article use case by type from
 * the scope and leaving call parameters unused.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.news.NewsListViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewsListViewModelDefinition :
    Function2<Scope, ParametersHolder, NewsListViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): NewsListViewModel {
        return NewsListViewModel(
            oceanArticleUseCase = scope.get()
        )
    }
}
