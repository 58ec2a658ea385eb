package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.auth.AuthStatusRepository
import com.privovio.newsflash.screen.main.other.OtherViewModel

import org.koin.core.definition.Definition

/**
 * DI ViewModel
 */
internal val otherViewModelDefinition: Definition<OtherViewModel> = {
    OtherViewModel(
        authStatusRepository = AuthStatusRepository.getInstance(),
        userProfileUseCase = get(),
        userBonusUseCase = get(),
        logoutUseCase = get()
    )
}
