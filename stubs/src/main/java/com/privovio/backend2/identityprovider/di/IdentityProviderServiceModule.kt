// Stand-in for the maker's backend2 client (identity provider): its Koin module.
package com.privovio.backend2.identityprovider.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import org.koin.dsl.module

val identityProviderServiceModule = module {
    single { IdentityProviderWeb(get(BACKEND2_SETTING)) }
}
