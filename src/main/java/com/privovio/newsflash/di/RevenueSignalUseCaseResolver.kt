package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.revenuesignal.RevenueSignalUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the instance from the shared domain scope instead of the requesting scope.
class RevenueSignalUseCaseResolver(
	private val qualifier: Qualifier?,
) : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {

	/**
	 * RevenueSignalUseCase is taken from domainScope, so all requesting scopes share one instance
	 * there. The caller's parameters are not forwarded.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): Any? =
		domainScope.get(RevenueSignalUseCase::class, qualifier, null)
}
