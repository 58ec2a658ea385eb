/*
 * Registers ReplyArticleRepository as a scoped Koin definition when it is applied to a ScopeDSL
 * block, doing by hand what scoped() would do. The definition function passed in produces the
 * instance; a getter of the same function type fits here.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.forum.replyarticle.ReplyArticleRepository
import kotlin.collections.emptyList
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

class ReplyArticleRepositoryScopeDefinition(
    private val qualifier: Qualifier,
    private val definition: Function2<Scope, ParametersHolder, ReplyArticleRepository>
) : Function1<ScopeDSL, Unit> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(scopeDSL: ScopeDSL) {
        // Scoped kind means one instance per scope instance, created lazily on first request and
        // shared within that scope.
        val kind = Kind.Scoped
        // Scope qualifier, primary type and given qualifier together form the lookup key. With no
        // secondary types, the instance is found only as ReplyArticleRepository.
        val beanDefinition = BeanDefinition(
            scopeQualifier = scopeDSL.scopeQualifier,
            primaryType = ReplyArticleRepository::class,
            qualifier = qualifier,
            definition = definition,
            kind = kind,
            secondaryTypes = emptyList()
        )
        val factory = ScopedInstanceFactory(beanDefinition)
        // Indexing makes the factory reachable, since otherwise the module holds no entry for this
        // type and qualifier.
        scopeDSL.module.indexPrimaryType(factory)
        // Module/factory pair as returned by scoped(); the result is not used
        Pair(scopeDSL.module, factory)
    }
}
