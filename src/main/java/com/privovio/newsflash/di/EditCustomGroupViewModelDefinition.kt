package com.privovio.newsflash.di

import com.privovio.newsflash.screen.rooteditcustomgroup.editcustomgroup.EditCustomGroupViewModel

import org.koin.core.definition.Definition

/**
 * DI修改自選股群組
 */
internal val editCustomGroupViewModelDefinition: Definition<EditCustomGroupViewModel> = {
    EditCustomGroupViewModel(
        get(),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
