/*
 * Registers GetIndustryPriceToSalesRatioUseCase as a scoped Koin definition inside whatever scope
 * block invokes it. The stored function becomes the definition's builder. Koin calls it the first
 * time each scope instance asks for the type.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.pricetosalesratio.industry.GetIndustryPriceToSalesRatioUseCase
import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

internal class GetIndustryPriceToSalesRatioUseCaseScopeDefinition(
    private val qualifier: Qualifier,
    private val function: Function2<Scope, ParametersHolder, GetIndustryPriceToSalesRatioUseCase>
): Function1<ScopeDSL, Unit> {

    // Registers a scoped definition in the module of the given scope
    @OptIn(KoinInternalApi::class)
    override fun invoke(scopeDsl: ScopeDSL) {
        // The field is copied here before the local qualifier below shadows it. From then on,
        // qualifier means the scope's qualifier, while qualifiervar keeps the definition's own.
        val qualifiervar = qualifier
        val function = function
        val qualifier = scopeDsl.scopeQualifier
        val kind:Kind = Kind.Scoped
        val secondaryTypes:List<KClass<*>> = emptyList()
        val definition = BeanDefinition(
            qualifier,
            GetIndustryPriceToSalesRatioUseCase::class,
            qualifiervar,
            function,
            kind,
            secondaryTypes)

        val instancefactory = ScopedInstanceFactory(definition)
        // The instance is indexed under a key made from the type, the definition qualifier and the
        // scope qualifier, and no secondary types are bound.
        scopeDsl.module.indexPrimaryType(instancefactory)
        Pair(scopeDsl.module, instancefactory)
    }
}
