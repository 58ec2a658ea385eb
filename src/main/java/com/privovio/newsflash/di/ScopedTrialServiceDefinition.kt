/*
 * Declares TrialService as a scoped Koin definition within the ScopeDSL that invokes it, so each
 * scope instance keeps one service created on demand. The qualifier and untyped definition are
 * captured at construction and bound to the enclosing scope's qualifier when this block runs.
 */
package com.privovio.newsflash.di

import com.privovio.mobilebackend.trialservice.TrialService
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

internal class ScopedTrialServiceDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<*>
) :
    Function1<ScopeDSL, Unit> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(scopedDSL: ScopeDSL) {
        // The definition is cast without a runtime check, so it must build a TrialService; with no
        // secondary types it resolves only as TrialService.
        val trialService = ScopedInstanceFactory(
            BeanDefinition(
                scopeQualifier = scopedDSL.scopeQualifier,
                primaryType = TrialService::class,
                qualifier = this.qualifier,
                definition = this.definition as Definition<TrialService>,
                kind = Kind.Scoped,
                secondaryTypes = listOf()
            )
        )
        // Indexing by type, qualifier and scope qualifier is what makes TrialService resolvable.
        scopedDSL.module.indexPrimaryType(trialService)
        Pair(scopedDSL.module, trialService)
    }
}
