/*
 * Registers CreateArticleRepository as a scoped Koin bean inside whichever scope block invokes
 * this object. It wraps the supplied definition lambda in a BeanDefinition keyed by the scope's
 * qualifier, the type and the optional qualifier, then indexes a ScopedInstanceFactory for it in
 * that scope's module.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.forum.createarticle.CreateArticleRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

internal class CreateArticleRepositoryScopedDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<CreateArticleRepository>,
) : Function1<ScopeDSL, Unit> {
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(scope: ScopeDSL) {
        // Kind.Scoped with an empty secondary-type list means the bean resolves only as
        // CreateArticleRepository, not through any supertype.
        val beanDefinition: BeanDefinition<CreateArticleRepository> = BeanDefinition(scope.scopeQualifier, CreateArticleRepository::class, qualifier, definition, Kind.Scoped, kotlin.collections.emptyList())
        val factory: org.koin.core.instance.InstanceFactory<*> = ScopedInstanceFactory(beanDefinition)
        scope.module.indexPrimaryType(factory)
        Pair(scope.module, factory)
    }
}
