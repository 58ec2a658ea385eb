package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.relatedstock.RelatedStockUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the instance from the shared domain scope instead of the requesting scope.
class RelatedStockUseCaseResolver(
	private val qualifier: Qualifier?,
) : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {

	override fun invoke(scope: Scope, parameters: ParametersHolder): Any? =
		domainScope.get(RelatedStockUseCase::class, qualifier, null)
}
