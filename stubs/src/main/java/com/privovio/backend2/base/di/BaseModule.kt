// Stand-in for the maker's backend2 client (base Koin module): the one mutable Setting every backend2
// service reads, under the qualifier BACKEND2_SETTING.
package com.privovio.backend2.base.di

import com.privovio.backend2.base.model.setting.Setting
import org.koin.core.qualifier.named
import org.koin.dsl.module

val BACKEND2_SETTING = named("BACKEND2_SETTING")

val backendBaseModule = module {
    single(BACKEND2_SETTING) { Setting() }
}
