package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.industryflash.IndustryFlashRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the instance from the shared domain scope instead of the requesting scope.
class IndustryFlashRepositoryResolver(
	private val qualifier: Qualifier?,
) : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {

	/**
	 * Every caller shares the IndustryFlashRepository held by domainScope for this qualifier. The
	 * given scope and parameters are never used.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): Any? =
		domainScope.get(IndustryFlashRepository::class, qualifier, null)
}
