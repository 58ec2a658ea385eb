// Stand-in for the maker's backend2 client (mobile ocean service): its Koin module.
package com.privovio.backend2.mobileocean.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import org.koin.dsl.module

val mobileOceanServiceModule = module {
    single { MobileOceanWeb(get(BACKEND2_SETTING)) }
}
