/*
 * Koin definition that builds the forum filter repository around the NewsFlashPrefs instance
 * already registered in the same scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.repository.forum.filter.ForumFilterRepository
import com.privovio.newsflash.module.repository.forum.filter.ForumFilterRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ForumFilterRepositoryDefinition :
    Function2<Scope, ParametersHolder, ForumFilterRepository> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ForumFilterRepository {
        // Any parameters passed at injection time are ignored here.
        return ForumFilterRepositoryImpl(scope.get<NewsFlashPrefs>())
    }
}
