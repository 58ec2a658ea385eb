// Stand-in for the maker's backend2 client (user-behaviour analytics service): its Koin module.
package com.privovio.backend2.userbehavior.di

import com.privovio.backend2.userbehavior.service.UserBehaviorWeb
import org.koin.dsl.module

val userBehaviorServiceModule = module {
    single { UserBehaviorWeb() }
}
