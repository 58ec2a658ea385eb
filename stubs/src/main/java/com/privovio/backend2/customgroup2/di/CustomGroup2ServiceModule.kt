// Stand-in for the maker's backend2 client (custom group service): its Koin module.
package com.privovio.backend2.customgroup2.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import org.koin.dsl.module

val customGroup2ServiceModule = module {
    single { CustomGroup2Web(get(BACKEND2_SETTING)) }
}
