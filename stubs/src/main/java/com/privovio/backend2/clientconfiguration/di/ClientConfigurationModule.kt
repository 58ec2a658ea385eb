// Stand-in for the maker's backend2 client (client-configuration service): its Koin module. The app resolves none of
// this service's classes, so the module provides nothing.
package com.privovio.backend2.clientconfiguration.di

import org.koin.dsl.module

val clientConfigurationModule = module { }
