package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.forum.filter.ForumFilterRepository
import org.koin.dsl.module

/**
 * Needs newsFlashCoreModule loaded too, which provides NewsFlashPrefs.
 */
internal val repositoryModule = module {

    /**
     * 論壇濾網
     */
    single<ForumFilterRepository>(definition = ForumFilterRepositoryDefinition())
}
