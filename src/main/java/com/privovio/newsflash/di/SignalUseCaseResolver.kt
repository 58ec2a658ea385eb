package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.usecase.SignalUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the instance from the shared domain scope instead of the requesting scope.
class SignalUseCaseResolver(
	private val qualifier: Qualifier?,
) : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {

	/**
	 * SignalUseCase is resolved in domainScope, not the caller's scope. The parameters are
	 * dropped, so the definition there receives none.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): Any? =
		domainScope.get(SignalUseCase::class, qualifier, null)
}
