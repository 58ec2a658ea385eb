/*
 * Builds an InAppBillingViewModel without reading any caller parameters; the app id comes from
 * FlavorBehavior and the remaining dependencies from the scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.flavor.FlavorBehavior
import com.privovio.newsflash.screen.iab.InAppBillingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InAppBillingViewModelFactory : (Scope, ParametersHolder) -> InAppBillingViewModel {
    /**
     * The app id is read from FlavorBehavior on each creation and converted to Long.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): InAppBillingViewModel =
        InAppBillingViewModel(
            application = scope.get(),
            appId = FlavorBehavior.getAppId().toLong(),
            billingUseCase = scope.get(),
            appRatingRepository = scope.get(),
            authStatusRepository = scope.get()
        )
}
