package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.AuthTypeSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves AuthTypeSource from the shared K-chart scope instead of the calling scope.
class AuthTypeSourceLookup(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, Any?> {
  override operator fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): Any? {
    // Both arguments are ignored, so caller parameters are dropped, and the qualifier must match how
    // AuthTypeSource was registered in kChartScope.
    return kChartScope.get<AuthTypeSource>(
      clazz = AuthTypeSource::class,
      qualifier = qualifier,
      parameters = null
    )
  }
}
