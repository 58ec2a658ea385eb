/*
 * Registers PhoneAuthenticationUseCase as a scoped Koin definition: it wraps the optional
 * qualifier and factory lambda in a BeanDefinition bound to the scope's qualifier and indexes the
 * resulting factory.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.phoneauthentication.PhoneAuthenticationUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

/**
 * Registers PhoneAuthenticationUseCase as a scoped definition in the given scope.
 */
class PhoneAuthenticationUseCaseDefinition(
  private val qualifier: Qualifier?,
  private val definition: Definition<PhoneAuthenticationUseCase>
) : (ScopeDSL) -> Unit {

  @OptIn(KoinInternalApi::class)
  override fun invoke(scope: ScopeDSL) {
    val scopeQualifier = scope.scopeQualifier
    // With the scoped kind, one instance is built per scope instance and reused for later lookups
    // in it.
    val kind = Kind.Scoped
    val beanDefinition = BeanDefinition(scopeQualifier, com.privovio.newsflash.module.usecase.phoneauthentication.PhoneAuthenticationUseCase::class, qualifier, definition, kind, emptyList())
    val factory = ScopedInstanceFactory(beanDefinition)
    // Until the factory is indexed here, requests for this type in the scope find no definition.
    scope.module.indexPrimaryType(factory)
    Pair(scope.module, factory)
  }
}
