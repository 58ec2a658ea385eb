package com.privovio.newsflash.di

import com.privovio.mobilebackend.dataservice.DataService
import org.koin.core.definition.Definition

/**
 * DataService
 */
internal val DataServiceDefinition: Definition<DataService> = {
    val retrofit = provideDataServiceRetrofit(
        okHttpClient = get(),
        gson = get()
    )
    provideDataService(retrofit)
}
