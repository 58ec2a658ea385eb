// Stand-in for the maker's backend2 client (CRM service): its Koin module. The app resolves none of
// this service's classes, so the module provides nothing.
package com.privovio.backend2.crm.di

import org.koin.dsl.module

val crmServiceModule = module { }
