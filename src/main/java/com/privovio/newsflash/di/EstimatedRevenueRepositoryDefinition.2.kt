package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.estimatedrevenue.EstimatedRevenueRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/**
 * 定義關於[EstimatedRevenueRepository]
 *
 * @property qualifier 此定義對應的 Koin qualifier
 * @property definition 定義如何創建[EstimatedRevenueRepository]
 */
internal class EstimatedRevenueRepositoryDefinition(
    private val qualifier: Qualifier,
    private val definition: Definition<EstimatedRevenueRepository>
): (ScopeDSL) -> Unit {
    /**
     * Scoped: one instance per open scope of scope.scopeQualifier. With no secondary types, it
     * resolves only as EstimatedRevenueRepository, never by a supertype.
     */
    override fun invoke(scope: ScopeDSL) {
        val builder = BeanDefinition<EstimatedRevenueRepository>(
            scopeQualifier = scope.scopeQualifier,
            primaryType = EstimatedRevenueRepository::class,
            qualifier = qualifier,
            definition = definition,
            kind = Kind.Scoped,
            secondaryTypes = emptyList()
        )
        // Without this indexing the definition is not found in the scope.
        scope.module.indexPrimaryType(
            ScopedInstanceFactory(builder)
        )
    }
}
