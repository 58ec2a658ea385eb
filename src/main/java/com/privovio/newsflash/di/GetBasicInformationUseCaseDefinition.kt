package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.operatingappbasicinformation.GetBasicInformationUseCase
import com.privovio.newsflash.module.usecase.operatingappbasicinformation.GetBasicInformationUseCaseImpl
import org.koin.core.definition.Definition

/**
 * 取得基本資料
 */
internal val GetBasicInformationUseCaseDefinition:Definition<GetBasicInformationUseCase> = {
    GetBasicInformationUseCaseImpl(
        operatingAppBasicRepository = get()
    )
}
