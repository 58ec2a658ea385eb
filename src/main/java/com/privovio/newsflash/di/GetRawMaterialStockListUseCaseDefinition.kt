package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.repository.rawmaterial.stock.GetRawMaterialStockListRepositoryImpl
import com.privovio.newsflash.module.usecase.rawmaterial.stock.GetRawMaterialStockListUseCase
import com.privovio.newsflash.module.usecase.rawmaterial.stock.GetRawMaterialStockListUseCaseImpl
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

internal object GetRawMaterialStockListUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetRawMaterialStockListUseCase> {
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): GetRawMaterialStockListUseCase {
        // Only the repository is built inline. StockPropertyUseCase is resolved, so
        // StockPropertyRepository and Dtno29174901Repository must also be registered. CacheSource
        // comes before Gson here, unlike the revenue repositories.
        return GetRawMaterialStockListUseCaseImpl(
            GetRawMaterialStockListRepositoryImpl(
                scope.get<RealTimeAfterMarketWeb>(),
                scope.get<CacheSource>(),
                scope.get<Gson>()
            ),
            scope.get<StockPropertyUseCase>()
        )
    }
}

/** Registers [GetRawMaterialStockListUseCase] as a scoped definition in the given scope. */
internal class GetRawMaterialStockListUseCaseScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Function2<Scope, ParametersHolder, GetRawMaterialStockListUseCase>
) : Lambda<Unit>(1), Function1<ScopeDSL, Unit> {
    /**
     * Kind.Scoped gives one instance per instance of the scope named by scopeQualifier, created on
     * first request.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(scopeDsl: ScopeDSL) {
        // Indexed under this class only; the empty secondary-type list means a request for a
        // supertype will not find it.
        scopeDsl.module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition(
                    scopeDsl.scopeQualifier,
                    GetRawMaterialStockListUseCase::class,
                    qualifier,
                    definition,
                    Kind.Scoped,
                    listOf()
                )
            )
        )
    }
}
