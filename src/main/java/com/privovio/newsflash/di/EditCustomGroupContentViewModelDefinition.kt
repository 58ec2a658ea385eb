package com.privovio.newsflash.di

import com.privovio.newsflash.screen.rooteditcustomgroup.rooteditcustomgroupcontent.editcustomgroupcontent.EditCustomGroupContentViewModel

import org.koin.core.definition.Definition

/**
 * DI修改自選股群組頁面
 */
internal val editCustomGroupContentViewModelDefinition: Definition<EditCustomGroupContentViewModel> =
    { (groupId: String, commodityId: String) ->
        EditCustomGroupContentViewModel(
            groupId,
            commodityId,
            get(),
            get(),
            get()
        )
    }
