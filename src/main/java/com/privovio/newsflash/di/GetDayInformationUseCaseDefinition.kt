package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.newsflash.module.repository.additionalinformation.getotherquery.dayinformation.DayInformationFactory
import com.privovio.newsflash.module.usecase.pickstock.dayinformation.GetDayInformationUseCase
import com.privovio.newsflash.module.usecase.pickstock.dayinformation.GetDayInformationUseCaseImpl
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

/**
 * Both dependencies are resolved from domainScoped, and injection parameters are unused.
 */
internal object GetDayInformationUseCaseDefinition : (Scope, ParametersHolder) -> GetDayInformationUseCase {

    override fun invoke(domainScoped: Scope, it: ParametersHolder): GetDayInformationUseCase {

        // Only the DayInformationFactory-qualified AdditionalInformationRepository fits here. Each
        // factory qualifier names a separate binding of the same interface.
        return GetDayInformationUseCaseImpl(
            domainScoped.get<AdditionalInformationRepository>(qualifier = DayInformationFactory.qualifier),
            domainScoped.get<Gson>()
        )
    }
}

/**
 * Applied to a scope block, registers GetDayInformationUseCase there; a non-null qualifier must
 * also be given at lookup.
 */
internal class GetDayInformationUseCaseScopeDefinition(
    private val qualifier: Qualifier?,
    private val creator: (Scope, ParametersHolder) -> GetDayInformationUseCase
) : (ScopeDSL) -> Unit {
    @OptIn(KoinInternalApi::class)
    override fun invoke(scope: ScopeDSL) {
        // Scoped kind keeps one instance per scope instance; an empty secondary type list means
        // only the exact primary type resolves it.
        val siFactoryKey = ScopedInstanceFactory<GetDayInformationUseCase>(
            BeanDefinition(
                scopeQualifier = scope.scopeQualifier,
                primaryType = GetDayInformationUseCase::class,
                qualifier = qualifier,
                definition = creator,
                kind = Kind.Scoped,
                secondaryTypes = emptyList()
            )
        )
        // Without indexing, the factory is built but never found by get().
        scope.module.indexPrimaryType(instanceFactory = siFactoryKey)
        Pair(scope.module, siFactoryKey)
    }
}
