package com.privovio.newsflash.di

import org.koin.dsl.module

/**
 * Gather all viewModels.
 */
val viewModelModule = module {
    // Every definition in this module comes from this one call, so new view models are registered
    // there.
    viewModelModuleDeclaration()
}
