/*
 * Supplies a Koin definition that builds AccessLinkRepositoryImpl from two dependencies resolved
 * in the scope that requests it.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.accesslink.AccessLinkRepository
import com.privovio.newsflash.module.repository.accesslink.AccessLinkRepositoryImpl
import org.koin.core.definition.Definition

/**
 * Each get() takes its type from the matching constructor parameter.
 */
internal val AccessLinkRepositoryDefinition: Definition<AccessLinkRepository>
    get() = {
        AccessLinkRepositoryImpl(
            get(),
            get()
        )
    }
