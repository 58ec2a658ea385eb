/*
 * Supplies Gson to Koin through createGson, needing no other dependencies and ignoring resolution
 * parameters.
 */
package com.privovio.newsflash.di

import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GsonDefinition : (Scope, ParametersHolder) -> Gson {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Gson {
        return createGson()
    }
}
