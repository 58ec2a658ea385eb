/*
 * Registers UserModifyRepository in a ScopeDSL as a scoped Koin definition with an optional
 * qualifier. The supplied function builds the instance, and UserModifyRepositoryGetter has the
 * matching type.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.usermodify.UserModifyRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/**
 * UserModifyRepository Definition
 *
 * Allow to get UserModifyRepository in available Scope
 */
class UserModifyRepositoryDefinition(
    private val qualifier: Qualifier?,
    private val definitionFunction: Function2<Scope, ParametersHolder, UserModifyRepository>
) : Function1<ScopeDSL, Unit> {
    /**
     * Koin creates at most one instance for each scope instance, and a null qualifier registers
     * the type unnamed.
     */
    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.scoped(
            qualifier = qualifier,
            definition = definitionFunction
        )
    }
}
