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
     * The given scope and parameters are ignored; lookup always goes to domainScope with this
     * qualifier and no parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAccessLinkUseCase =
        domainScope.get(GetAccessLinkUseCase::class, qualifier, null)
}
