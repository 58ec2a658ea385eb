/*
 * Supplies Koin with the user profile use case, built on the profile repository the container
 * resolves by type.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.userprofile.UserProfileUseCase
import com.privovio.newsflash.module.usecase.userprofile.UserProfileUseCaseImpl
import org.koin.core.definition.Definition

internal val UserProfileUseCaseDefinition:Definition<UserProfileUseCase> = {
    UserProfileUseCaseImpl(
        userProfileRepository = get()
    )
}
