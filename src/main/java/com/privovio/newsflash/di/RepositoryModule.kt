/*
 * Declares repository bindings; the forum filter repository is a single, so all consumers share
 * one instance.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.forum.filter.ForumFilterRepository
import org.koin.dsl.ModuleDeclaration

internal val repositoryDefinition: ModuleDeclaration = {

    /**
     * 論壇濾網
     */
    single<ForumFilterRepository>(definition = ForumFilterRepositoryDefinition())
}
