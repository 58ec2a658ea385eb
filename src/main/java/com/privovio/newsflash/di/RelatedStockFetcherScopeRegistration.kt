package com.privovio.newsflash.di

import com.privovio.mobilebackend.relatedstockfetcher.RelatedStockFetcher
import kotlin.jvm.internal.Lambda
import kotlin.collections.emptyList
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

// Registers the definition as a scoped bean in the scope's module.
class RelatedStockFetcherScopeRegistration(
	private val qualifier: Qualifier?,
	private val definition: Function2<Scope, ParametersHolder, Any?>,
) : Lambda<Unit>(1), Function1<ScopeDSL, Unit> {

	@OptIn(KoinInternalApi::class)
	override fun invoke(scope: ScopeDSL) {
		// Keying the bean to this scope's qualifier means only scopes with that qualifier can
		// resolve RelatedStockFetcher.
		val scopeQualifier = scope.scopeQualifier
		// Scoped kind with ScopedInstanceFactory gives one RelatedStockFetcher per scope instance,
		// created on its first request and reused afterwards.
		val kind = Kind.Scoped
		// With no secondary types, lookups must ask for RelatedStockFetcher itself. A supertype or
		// interface will not resolve this bean.
		val secondaryTypes: List<KClass<*>> = emptyList()
		val beanDefinition = BeanDefinition(
			scopeQualifier,
			RelatedStockFetcher::class,
			qualifier,
			definition,
			kind,
			secondaryTypes
		)
		// This factory holds one RelatedStockFetcher per scope instance, made on first request.
		// Only the primary type is indexed next.
		val factory = ScopedInstanceFactory(beanDefinition)
		// Only the primary type is indexed, so lookups need RelatedStockFetcher with the same
		// qualifier. Each scope instance gets its own copy.
		scope.module.indexPrimaryType(factory)
		Pair(scope.module, factory)
	}
}
