package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.userprofile.UserProfileRepository
import com.privovio.newsflash.module.repository.userprofile.UserProfileRepositoryImpl
import org.koin.core.definition.Definition

/**
 * user profile api
 */
internal val UserProfileRepositoryDefinition: Definition<UserProfileRepository> = {
    UserProfileRepositoryImpl(
        newsFlashPrefs = get(),
        commonWeb = get(),
        cellphoneWeb = get(),
        kolRepository = get()
    )
}
