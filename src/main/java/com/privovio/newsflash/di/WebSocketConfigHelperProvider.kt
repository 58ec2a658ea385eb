/*
 * Gives Koin the AdditionalInformationConfigHelper from createWebSocketConfigHelper(); it takes no
 * dependencies from the scope and ignores any parameters.
 */
package com.privovio.newsflash.di

import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val WebSocketConfigHelperProvider: Scope.(ParametersHolder) -> AdditionalInformationConfigHelper =
    { createWebSocketConfigHelper() }
