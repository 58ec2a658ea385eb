package com.privovio.newsflash.di

import com.privovio.newsflash.screen.main.other.systemsetting.SystemSettingViewModel

import org.koin.core.definition.Definition

/**
 * DI系統設定ViewModel
 */
internal val systemSettingViewModelDefinition: Definition<SystemSettingViewModel> = {
    SystemSettingViewModel(get(), get())
}
