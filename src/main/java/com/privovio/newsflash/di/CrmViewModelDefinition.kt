/*
 * Creates a CrmViewModel for Koin, taking its AuthStatusRepository and CRMManager from the
 * resolving scope.
 */
package com.privovio.newsflash.di

import com.privovio.application_crm.CRMManager
import com.privovio.newsflash.module.repository.auth.AuthStatusRepository
import com.privovio.newsflash.screen.crm.CrmViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CrmViewModelDefinition : Function2<Scope, ParametersHolder, CrmViewModel> {
    /**
     * parameters is never read, so callers need not pass anything when they request this view
     * model.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CrmViewModel {
        return CrmViewModel(
            scope.get<AuthStatusRepository>(),
            scope.get<CRMManager>(),
        )
    }
}
