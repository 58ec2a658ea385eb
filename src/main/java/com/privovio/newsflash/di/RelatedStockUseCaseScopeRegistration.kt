/*
 * Registers RelatedStockUseCase as a scoped bean in the module of a scope being declared, taking
 * the bean qualifier and the definition that builds the instance.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.relatedstock.RelatedStockUseCase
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
class RelatedStockUseCaseScopeRegistration(
	private val qualifier: Qualifier?,
	private val definition: Function2<Scope, ParametersHolder, Any?>,
) : Lambda<Unit>(1), Function1<ScopeDSL, Unit> {

	@OptIn(KoinInternalApi::class)
	override fun invoke(scope: ScopeDSL) {
		// Binding to this scope's qualifier means only scopes declared with that qualifier can
		// resolve the bean.
		val scopeQualifier = scope.scopeQualifier
		val kind = Kind.Scoped
		val secondaryTypes: List<KClass<*>> = emptyList()
		val beanDefinition = BeanDefinition(
			scopeQualifier,
			RelatedStockUseCase::class,
			qualifier,
			definition,
			kind,
			secondaryTypes
		)
		// The factory creates one instance per scope instance on first request and reuses it until
		// that scope closes.
		val factory = ScopedInstanceFactory(beanDefinition)
		scope.module.indexPrimaryType(factory)
		Pair(scope.module, factory)
	}
}
