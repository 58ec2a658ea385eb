/*
 * Declares GetIndustryRevenueUseCase as a scoped Koin bean within the calling ScopeDSL, so the use
 * case is created once per scope instance and reused inside it. The qualifier and untyped
 * definition are captured up front and applied each time this Function1 runs against a scope
 * block.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.revenue.industryrevenue.GetIndustryRevenueUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

internal class ScopedGetIndustryRevenueUseCaseDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<*>
) :
    Function1<ScopeDSL, Unit> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(scopedDSL: ScopeDSL) {
        // Since the cast on definition is unchecked at runtime, a definition returning another
        // type would only fail once the bean is resolved; empty secondaryTypes keeps it bound to
        // this one type.
        val scopedInstanceFactory =
            ScopedInstanceFactory(
                BeanDefinition(
                    scopeQualifier = scopedDSL.scopeQualifier,
                    primaryType = GetIndustryRevenueUseCase::class,
                    qualifier = qualifier,
                    definition = definition as Definition<GetIndustryRevenueUseCase>,
                    kind = Kind.Scoped,
                    secondaryTypes = listOf()
                )
            )
        // Registers the factory under a key of type, qualifier and scope qualifier so resolution
        // can locate it.
        scopedDSL.module.indexPrimaryType(scopedInstanceFactory)
        Pair(scopedDSL.module, scopedInstanceFactory)
    }
}
