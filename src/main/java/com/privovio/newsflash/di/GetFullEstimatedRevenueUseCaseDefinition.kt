package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.estimatedrevenue.FullEstimatedRevenueRepository
import com.privovio.newsflash.module.usecase.fullestimatedrevenue.GetFullEstimatedRevenueUseCase
import com.privovio.newsflash.module.usecase.fullestimatedrevenue.GetFullEstimatedRevenueUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

/**
 * Definition for [GetFullEstimatedRevenueUseCase].
 */
internal object GetFullEstimatedRevenueUseCaseDefinition : (Scope, ParametersHolder) -> GetFullEstimatedRevenueUseCase {
    /**
     * parametersHolder is unused, so this use case is built only from what the scope already
     * holds.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): GetFullEstimatedRevenueUseCase {
        // The repository is resolved by its interface, so whatever is bound to
        // FullEstimatedRevenueRepository gets injected.
        return GetFullEstimatedRevenueUseCaseImpl(
            scope.get<FullEstimatedRevenueRepository>(),
        )
    }
}

/**
 * 定義關於[GetFullEstimatedRevenueUseCase]
 *
 * @property qualifier 此定義對應的 Koin qualifier
 * @property definition 定義如何創建[GetFullEstimatedRevenueUseCase]
 */
internal class GetFullEstimatedRevenueUseCaseScopeDefinition(
    private val qualifier: Qualifier,
    private val definition: Definition<GetFullEstimatedRevenueUseCase>
): (ScopeDSL) -> Unit {
    /**
     * Kind.Scoped keeps one instance for each open scope of scope.scopeQualifier. Secondary types
     * are empty, so only GetFullEstimatedRevenueUseCase itself resolves to it, not a supertype.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(scope: ScopeDSL) {
        val builder = BeanDefinition<GetFullEstimatedRevenueUseCase>(
            scopeQualifier = scope.scopeQualifier,
            primaryType = GetFullEstimatedRevenueUseCase::class,
            qualifier = qualifier,
            definition = definition,
            kind = Kind.Scoped,
            secondaryTypes = emptyList()
        )
        // Indexing by primary type is what lets a lookup in the scope find this definition.
        scope.module.indexPrimaryType(
            ScopedInstanceFactory(builder)
        )
    }
}
