package com.privovio.newsflash.di

import com.privovio.mobilebackend.dataservice.DataService
import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/**
 * DataService
 */
internal val DataServiceDefinition: Definition<DataService> = {
    val retrofit = provideDataServiceRetrofit(
        okHttpClient = get(),
        gson = get()
    )
    provideDataService(retrofit)
}

/**
 * DataService Definition
 *
 * Allow to get DataService in available Scope
 */
class DataServiceScopeDefinition(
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
