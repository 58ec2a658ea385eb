package com.privovio.newsflash.di

import com.privovio.mobilebackend.dataservice.DataService
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/**
 * DataService Definition
 *
 * Allow to get DataService in available Scope
 */
class DataServiceDefinition(
    private val qualifier: Qualifier?,
    private val definitionFunction: Function2<Scope, ParametersHolder, DataService>
) : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        // Each scope built from this DSL calls definitionFunction at most once, then returns that
        // cached DataService on later requests.
        scopeDsl.scoped(
            qualifier = qualifier,
            definition = definitionFunction
        )
    }
}
