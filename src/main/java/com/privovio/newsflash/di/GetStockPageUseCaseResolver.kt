package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.revenue.GetStockPageUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the instance from the shared domain scope instead of the requesting scope.
class GetStockPageUseCaseResolver(
	private val qualifier: Qualifier?,
) : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {

	/**
	 * GetStockPageUseCase is fetched from domainScope with this qualifier and no parameters. Both
	 * the scope and the parameters given here are ignored.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): Any? =
		domainScope.get(GetStockPageUseCase::class, qualifier, null)
}
