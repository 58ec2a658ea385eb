// Stand-in for the maker's backend2 client (realtime after-market service): its Koin module.
package com.privovio.backend2.realtimeaftermarket.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import org.koin.dsl.module

val realtimeAfterMarketServiceModule = module {
    single { RealTimeAfterMarketWeb() }
}
