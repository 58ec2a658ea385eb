/*
 * Registers a FoundationUseCase definition as scoped within a Koin scope block, so each scope
 * instance creates and keeps its own instance.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.subchart.foundation.FoundationUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

class FoundationUseCaseDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<FoundationUseCase>
) : (ScopeDSL) -> Unit {

    /**
     * With a null qualifier, the definition is registered under its type alone.
     */
    override fun invoke(scope: ScopeDSL) {
        scope.scoped(
            qualifier = qualifier,
            definition = definition
        )
    }
}
