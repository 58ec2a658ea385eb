package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kol.KolRepository
import com.privovio.newsflash.module.repository.kol.KolRepositoryImpl
import org.koin.core.definition.Definition

/**
 * kol api
 */
internal val KolRepositoryDefinition:Definition<KolRepository> = {
    KolRepositoryImpl(
        forumOceanWeb = get(),
        cacheSource = get()
    )
}
