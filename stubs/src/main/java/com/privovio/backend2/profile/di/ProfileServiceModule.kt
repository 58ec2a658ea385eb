// Stand-in for the maker's backend2 client (profile service): its Koin module.
package com.privovio.backend2.profile.di

import com.privovio.backend2.profile.service.ProfileWeb
import org.koin.dsl.module

val profileServiceModule = module {
    single { ProfileWeb() }
}
