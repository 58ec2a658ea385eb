// Stand-in for the maker's backend2 client (cellphone service): its Koin module.
package com.privovio.backend2.cellphone.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.cellphone.service.CellphoneWeb
import org.koin.dsl.module

val cellphoneServiceModule = module {
    single { CellphoneWeb(get(BACKEND2_SETTING)) }
}
