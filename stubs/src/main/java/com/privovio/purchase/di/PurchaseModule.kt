// Stand-in for the maker's purchase library: its Koin module.
package com.privovio.purchase.di

import com.privovio.purchase.usecase.BillingUseCase
import com.privovio.purchase.usecase.UnpaidBillingUseCase
import org.koin.dsl.module

val purchaseUseCaseModule = module {
    factory<BillingUseCase> { UnpaidBillingUseCase() }
}
