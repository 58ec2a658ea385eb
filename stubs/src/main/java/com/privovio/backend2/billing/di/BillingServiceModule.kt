// Stand-in for the maker's backend2 client (billing service): its Koin module.
package com.privovio.backend2.billing.di

import com.privovio.backend2.billing.service.BillingWeb
import org.koin.dsl.module

val billingServiceModule = module {
    single { BillingWeb() }
}
