// Stand-in for the maker's backend2 client (tick data service): its Koin module.
package com.privovio.backend2.tickdata.di

import com.privovio.backend2.tickdata.service.TickDataWeb
import org.koin.dsl.module

val tickDataServiceModule = module {
    single { TickDataWeb() }
}
