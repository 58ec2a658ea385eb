// Stand-in for the maker's backend2 client (ocean service): its Koin module.
package com.privovio.backend2.ocean.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.ocean.service.OceanWeb
import org.koin.dsl.module

val oceanServiceModule = module {
    single { OceanWeb(get(BACKEND2_SETTING)) }
}
