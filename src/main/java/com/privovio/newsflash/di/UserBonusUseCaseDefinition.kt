package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.userbonus.UserBonusUseCase
import com.privovio.newsflash.module.usecase.userbonus.UserBonusUseCaseImpl
import org.koin.core.definition.Definition

/**
 * 查詢使用者贊助金額
 */
internal val UserBonusUseCaseDefinition:Definition<UserBonusUseCase> = {
    UserBonusUseCaseImpl(
        userBonusRepository = get()
    )
}
