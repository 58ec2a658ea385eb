/*
 * Gives Koin the CoroutineScope produced by createExternalCoroutineScope() and ignores any
 * parameters.
 */
package com.privovio.newsflash.di

import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CoroutineScopeProvider: Scope.(ParametersHolder) -> CoroutineScope = {
    createExternalCoroutineScope()
}
