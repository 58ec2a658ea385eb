// Stand-in for the maker's backend2 client (common member service): its Koin module.
package com.privovio.backend2.common.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.common.service.CommonWeb
import org.koin.dsl.module

val commonServiceModule = module {
    single { CommonWeb(get(BACKEND2_SETTING)) }
}
