package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.accesslink.GetAccessLinkUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [GetAccessLinkUseCase] from the domain scope.
 */
class GetAccessLinkUseCaseFactory internal constructor(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> GetAccessLinkUseCase {
    /**
     * p1 and p2 are ignored; lookup always goes to domainScope with this qualifier and no
     * parameters.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): GetAccessLinkUseCase =
        domainScope.get(GetAccessLinkUseCase::class, qualifier, null)
}
