/*
 * Provides the Koin definition for RevenueFlashRepositoryImpl; all three constructor arguments are
 * resolved by type from the scope that requests the repository.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.revenueflash.RevenueFlashRepository
import com.privovio.newsflash.module.repository.revenueflash.RevenueFlashRepositoryImpl
import org.koin.core.definition.Definition

internal val RevenueFlashRepositoryDefinition: Definition<RevenueFlashRepository>
    get() = {
        RevenueFlashRepositoryImpl(
            get(),
            get(),
            get()
        )
    }
