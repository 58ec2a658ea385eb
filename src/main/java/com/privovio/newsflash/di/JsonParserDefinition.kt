/*
 * Builds JsonParser for Koin by passing the scope's Gson to createJsonParser.
 */
package com.privovio.newsflash.di

import com.privovio.mobilebackend.JsonParser
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JsonParserDefinition : (Scope, ParametersHolder) -> JsonParser {
    override fun invoke(scope: Scope, parameters: ParametersHolder): JsonParser {
        // Koin throws here if no Gson binding is reachable.
        return createJsonParser(scope.get<Gson>())
    }
}
