/*
 * Provides the Koin definition for SearchStockRepositoryImpl, taking both constructor dependencies
 * by type from the resolving scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.search.SearchStockRepository
import com.privovio.newsflash.module.repository.search.SearchStockRepositoryImpl
import org.koin.core.definition.Definition

internal val SearchStockRepositoryDefinition: Definition<SearchStockRepository>
    get() = {
        SearchStockRepositoryImpl(
            get(),
            get()
        )
    }
