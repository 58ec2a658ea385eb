package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.industryflash.GetIndustryFlashUseCase
import com.privovio.newsflash.module.usecase.industryflash.GetIndustryFlashUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

/**
 * 取得產業快訊UseCase
 *
 */
internal object GetIndustryFlashUseCaseDefinition : Function2<Scope, ParametersHolder, GetIndustryFlashUseCase> {
    /**
     * Parameters passed at injection time are never read; the one dependency is resolved from the
     * scope by type alone.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetIndustryFlashUseCase {
        return GetIndustryFlashUseCaseImpl(
            scope.get()
        )
    }
}

/**
 * Applied to a scope block, registers GetIndustryFlashUseCase there; a non-null qualifier must
 * also be given at lookup.
 */
internal class GetIndustryFlashUseCaseScopeDefinition(
    private val qualifier: Qualifier?,
    private val creator: (Scope, ParametersHolder) -> GetIndustryFlashUseCase
) : (ScopeDSL) -> Unit {
    @OptIn(KoinInternalApi::class)
    override fun invoke(scope: ScopeDSL) {
        // Scoped kind keeps one instance per scope instance; no secondary types, so supertypes do
        // not resolve it.
        val siFactoryKey = ScopedInstanceFactory<GetIndustryFlashUseCase>(
            BeanDefinition(
                scopeQualifier = scope.scopeQualifier,
                primaryType = GetIndustryFlashUseCase::class,
                qualifier = qualifier,
                definition = creator,
                kind = Kind.Scoped,
                secondaryTypes = emptyList()
            )
        )
        // Without indexing, get() never finds this factory.
        scope.module.indexPrimaryType(instanceFactory = siFactoryKey)
        Pair(scope.module, siFactoryKey)
    }
}
