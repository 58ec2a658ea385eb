package com.privovio.newsflash.di

import com.privovio.newsflash.screen.search.SearchViewModel

import org.koin.core.definition.Definition

/**
 * DI搜尋公司ViewModel．
 */
internal val searchViewModelDefinition: Definition<SearchViewModel> = {
    SearchViewModel(get(), get())
}
