/*
 * Koin definition that builds RevenueFlashRootViewModel, resolving its one constructor argument
 * from the container by type.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashRootViewModel

import org.koin.core.definition.Definition

internal val revenueFlashRootViewModelDefinition: Definition<RevenueFlashRootViewModel> = {
    RevenueFlashRootViewModel(get())
}
