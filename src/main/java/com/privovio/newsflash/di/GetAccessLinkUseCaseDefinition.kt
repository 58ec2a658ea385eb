/*
 * Provides the Koin definition for GetAccessLinkUseCaseImpl, whose single dependency is resolved
 * by type from the current scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.accesslink.GetAccessLinkUseCase
import com.privovio.newsflash.module.usecase.accesslink.GetAccessLinkUseCaseImpl
import org.koin.core.definition.Definition

internal val GetAccessLinkUseCaseDefinition: Definition<GetAccessLinkUseCase>
    get() = {
        GetAccessLinkUseCaseImpl(get())
    }
