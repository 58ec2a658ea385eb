package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.userbonus.UserBonusRepository
import com.privovio.newsflash.module.repository.userbonus.UserBonusRepositoryImpl
import org.koin.core.definition.Definition

/**
 * 查詢使用者目前贊助金額
 */
internal val UserBonusRepositoryDefinition:Definition<UserBonusRepository> = {
    UserBonusRepositoryImpl(
        mobileService = get(),
        user = get(),
        cacheSource = get()
    )
}
