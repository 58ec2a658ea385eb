/*
 * Gives Koin a recipe for building the AuthStatusRepository from three dependencies it already
 * holds.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.auth.AuthStatusRepository
import org.koin.core.definition.Definition

/**
 * Each get() is resolved from the container by the constructor parameter's type.
 */
internal val AuthStatusRepositoryDefinition:Definition<AuthStatusRepository> = {
    AuthStatusRepository(
        billingWeb = get(),
        user = get(),
        cacheSource = get()
    )
}
