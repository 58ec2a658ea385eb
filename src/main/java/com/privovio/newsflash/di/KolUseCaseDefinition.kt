package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kol.KolUseCase
import com.privovio.newsflash.module.usecase.kol.KolUseCaseImpl
import org.koin.core.definition.Definition

/**
 * kol 相關功能
 */
internal val KolUseCaseDefinition:Definition<KolUseCase> = {
    KolUseCaseImpl(
        kolRepository = get()
    )
}
