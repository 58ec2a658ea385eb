// Stand-in for the maker's sign-in library: the Koin modules the app registers. The stand-in's screens take
// nothing from Koin, so only the preferences are offered.
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val loginSharedPreferencesModule = module {
    factory { LoginLibrarySharedPreferenceManager.getInstance(androidContext()) }
}

val loginModule = module { }

val loginServiceModule = module { }

val memberProfileCacheModule = module { }

val visitBindRepositoryModule = module { }

val visitBindViewModelModule = module { }
