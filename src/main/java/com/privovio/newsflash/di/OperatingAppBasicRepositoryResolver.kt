package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasic.OperatingAppBasicRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the instance from the shared domain scope instead of the requesting scope.
class OperatingAppBasicRepositoryResolver(
	private val qualifier: Qualifier?,
) : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {

	/**
	 * Whatever the requesting scope is, OperatingAppBasicRepository comes from domainScope by
	 * qualifier, so callers share that instance and their parameters are dropped.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): Any? =
		domainScope.get(OperatingAppBasicRepository::class, qualifier, null)
}
