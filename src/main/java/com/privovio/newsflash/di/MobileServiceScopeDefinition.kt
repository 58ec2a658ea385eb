/*
 * Registers MobileService as a scoped binding inside a ScopeDSL block, using the qualifier and
 * definition given at construction.
 */
package com.privovio.newsflash.di

import com.privovio.mobilebackend.mobileservice.MobileService
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/**
 * Scope Definition to [com.privovio.mobilebackend.mobileservice.MobileService]
 */
class MobileServiceScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<MobileService>
) : Function1<ScopeDSL, Unit> {

    override fun invoke(module: ScopeDSL) {
        // Koin runs the definition lazily, on the first lookup within a scope instance. It reuses
        // that result for later lookups until the scope closes.
        module.scoped<MobileService>(
            qualifier = qualifier,
            definition = definition
        )
    }
}
