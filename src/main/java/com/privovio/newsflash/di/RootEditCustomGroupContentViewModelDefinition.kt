/*
 * Koin definition that builds RootEditCustomGroupContentViewModel and ignores any definition
 * parameters.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.rooteditcustomgroup.rooteditcustomgroupcontent.RootEditCustomGroupContentViewModel

import org.koin.core.definition.Definition

/**
 * The single constructor argument is resolved by type each time this definition runs.
 */
internal val rootEditCustomGroupContentViewModelDefinition: Definition<RootEditCustomGroupContentViewModel> = {
    RootEditCustomGroupContentViewModel(get())
}
