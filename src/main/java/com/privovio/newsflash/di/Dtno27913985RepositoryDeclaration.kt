/*
 * Registers Dtno27913985Repository as a scoped Koin definition in whichever scope block invokes
 * this object. The caller supplies an optional qualifier and the function that builds the
 * instance. Invoking it builds the definition, wraps it in a per-scope factory and indexes that
 * factory in the scope's module.
 */
package com.privovio.newsflash.di

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

class Dtno27913985RepositoryDeclaration(
  private val qualifier: Qualifier?,
  private val function: Function2<org.koin.core.scope.Scope, ParametersHolder, com.privovio.publicfeature.dtno.dtno27913985.Dtno27913985Repository>
) : Function1<ScopeDSL, Unit> {
  @OptIn(KoinInternalApi::class)
  override fun invoke(scope: ScopeDSL) {
    // Only the primary type is bound because the secondary types are empty, so a lookup by a
    // supertype will not match; the scope qualifier ties the definition to the enclosing scope.
    val definition = BeanDefinition<com.privovio.publicfeature.dtno.dtno27913985.Dtno27913985Repository>(
      scopeQualifier = scope.scopeQualifier,
      primaryType = com.privovio.publicfeature.dtno.dtno27913985.Dtno27913985Repository::class,
      qualifier = qualifier,
      definition = function,
      kind = Kind.Scoped,
      secondaryTypes = emptyList()
    )
    // The scoped factory builds the instance on the first request in a scope and reuses it for the
    // rest of that scope's life.
    val factory = ScopedInstanceFactory<com.privovio.publicfeature.dtno.dtno27913985.Dtno27913985Repository>(definition)
    // Indexing makes the factory resolvable by type and qualifier; without it the definition is
    // never found.
    with(scope.module) { indexPrimaryType(factory) }
    Pair(scope.module, factory)
  }
}
