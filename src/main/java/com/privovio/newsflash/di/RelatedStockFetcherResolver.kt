package com.privovio.newsflash.di

import com.privovio.mobilebackend.relatedstockfetcher.RelatedStockFetcher
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the instance from the shared domain scope instead of the requesting scope.
class RelatedStockFetcherResolver(
	private val qualifier: Qualifier?,
) : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {

	/**
	 * RelatedStockFetcher always comes from domainScope by qualifier. The requesting scope is
	 * ignored and its parameters are not passed on.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): Any? =
		domainScope.get(RelatedStockFetcher::class, qualifier, null)
}
