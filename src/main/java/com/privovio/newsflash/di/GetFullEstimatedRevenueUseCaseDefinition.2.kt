package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.fullestimatedrevenue.GetFullEstimatedRevenueUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/**
 * 定義關於[GetFullEstimatedRevenueUseCase]
 *
 * @property qualifier 此定義對應的 Koin qualifier
 * @property definition 定義如何創建[GetFullEstimatedRevenueUseCase]
 */
internal class GetFullEstimatedRevenueUseCaseDefinition(
    private val qualifier: Qualifier,
    private val definition: Definition<GetFullEstimatedRevenueUseCase>
): (ScopeDSL) -> Unit {
    /**
     * Kind.Scoped keeps one instance for each open scope of scope.scopeQualifier. Secondary types
     * are empty, so only GetFullEstimatedRevenueUseCase itself resolves to it, not a supertype.
     */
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
