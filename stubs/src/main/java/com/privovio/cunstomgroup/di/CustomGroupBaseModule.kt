// Stand-in for the maker's custom-group library: its Koin module. The app builds the provider itself (its
// appCustomGroupModule), so the library adds nothing.
package com.privovio.cunstomgroup.di

import org.koin.dsl.module

val customGroupBaseModule = module { }
