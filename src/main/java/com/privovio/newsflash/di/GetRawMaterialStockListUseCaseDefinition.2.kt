package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.rawmaterial.stock.GetRawMaterialStockListUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/** Registers [GetRawMaterialStockListUseCase] as a scoped definition in the given scope. */
internal class GetRawMaterialStockListUseCaseDefinition(
    private val qualifier: Qualifier?,
    private val definition: Function2<Scope, ParametersHolder, GetRawMaterialStockListUseCase>
) : Lambda<Unit>(1), Function1<ScopeDSL, Unit> {
    /**
     * Kind.Scoped gives one instance per instance of the scope named by scopeQualifier, created on
     * first request.
     */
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
