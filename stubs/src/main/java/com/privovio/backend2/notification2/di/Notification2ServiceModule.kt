// Stand-in for the maker's backend2 client (notification service v2): its Koin module.
package com.privovio.backend2.notification2.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.notification2.service.Notification2Web
import org.koin.dsl.module

val notification2ServiceModule = module {
    single { Notification2Web(get(BACKEND2_SETTING)) }
}
