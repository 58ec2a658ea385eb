/*
 * Defers the IdentityProviderWeb lookup to each invocation, giving null instead of an exception
 * when Koin has no binding for it.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import org.koin.core.scope.Scope

internal class IdentityProviderWebProvider(private val scope: Scope) : () -> IdentityProviderWeb? {
    override fun invoke(): IdentityProviderWeb? {
        return scope.getOrNull<IdentityProviderWeb>()
    }
}
