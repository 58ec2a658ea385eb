/*
 * Builds the auth status use case for Koin, passing in the repository the container resolves by
 * type.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.auth.GetAuthStatusUseCase
import com.privovio.newsflash.module.usecase.auth.GetAuthStatusUseCaseImpl
import org.koin.core.definition.Definition

internal val GetAuthStatusUseCaseDefinition:Definition<GetAuthStatusUseCase> = {
    GetAuthStatusUseCaseImpl(
        repository = get()
    )
}
