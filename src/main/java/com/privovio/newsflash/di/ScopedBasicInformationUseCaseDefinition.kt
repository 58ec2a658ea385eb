/*
 * Registers BasicInformationUseCase as a scoped Koin definition inside whichever ScopeDSL block
 * invokes it, so each live scope instance builds and keeps its own copy. The qualifier and the
 * untyped definition come from the constructor, and the Function1 shape lets this object be passed
 * wherever a scope block is expected.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.basicinformation.BasicInformationUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

internal class ScopedBasicInformationUseCaseDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<*>
) :
    Function1<ScopeDSL, Unit> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(scopedDSL: ScopeDSL) {
        // The bean is tied to the enclosing scope's qualifier and bound only to its primary type,
        // since secondaryTypes is empty; the definition must really build a
        // BasicInformationUseCase, because the generic cast is unchecked.
        val scopedInstanceFactory =
            ScopedInstanceFactory(
                BeanDefinition(
                    scopeQualifier = scopedDSL.scopeQualifier,
                    primaryType = BasicInformationUseCase::class,
                    qualifier = qualifier,
                    definition = definition as Definition<BasicInformationUseCase>,
                    kind = Kind.Scoped,
                    secondaryTypes = listOf()
                )
            )
        // Indexing by primary type, qualifier and scope qualifier is what lets a later get find
        // this factory.
        scopedDSL.module.indexPrimaryType(scopedInstanceFactory)
        Pair(scopedDSL.module, scopedInstanceFactory)
    }
}
