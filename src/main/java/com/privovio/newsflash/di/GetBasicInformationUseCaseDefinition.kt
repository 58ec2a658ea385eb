package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.operatingappbasicinformation.GetBasicInformationUseCase
import com.privovio.newsflash.module.usecase.operatingappbasicinformation.GetBasicInformationUseCaseImpl
import org.koin.core.definition.Definition
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

/**
 * 取得基本資料
 */
internal val GetBasicInformationUseCaseDefinition:Definition<GetBasicInformationUseCase> = {
    GetBasicInformationUseCaseImpl(
        operatingAppBasicRepository = get()
    )
}

/**
 * Registers GetBasicInformationUseCase as a scoped definition in the given scope.
 */
class GetBasicInformationUseCaseScopeDefinition(
  private val qualifier: Qualifier?,
  private val definition: Definition<GetBasicInformationUseCase>
) : (ScopeDSL) -> Unit {

  @OptIn(KoinInternalApi::class)
  override fun invoke(scope: ScopeDSL) {
    val scopeQualifier = scope.scopeQualifier
    // Scoped means one instance per open scope.
    val kind = Kind.Scoped
    // Keyed by class, this qualifier and the scope qualifier, so only requests for
    // GetBasicInformationUseCase itself, inside this scope, match; no secondary types are bound.
    val beanDefinition = BeanDefinition(scopeQualifier, com.privovio.newsflash.module.usecase.operatingappbasicinformation.GetBasicInformationUseCase::class, qualifier, definition, kind, emptyList())
    val factory = ScopedInstanceFactory(beanDefinition)
    scope.module.indexPrimaryType(factory)
    Pair(scope.module, factory)
  }
}
