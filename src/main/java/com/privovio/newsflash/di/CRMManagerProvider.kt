/*
 * Gives Koin the CRMManager returned by its static getInstance() and ignores any parameters.
 */
package com.privovio.newsflash.di

import com.privovio.application_crm.CRMManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CRMManagerProvider: Scope.(ParametersHolder) -> CRMManager = {
    CRMManager.getInstance()
}
