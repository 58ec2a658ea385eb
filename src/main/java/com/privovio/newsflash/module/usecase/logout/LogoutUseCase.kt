/*
 * Logs the user out through LoginHelper and then clears custom group data, offered both as a
 * suspend function and as an Rx Completable.
 */
package com.privovio.newsflash.module.usecase.logout

import android.content.Context
import com.privovio.loginlibrary.util.LoginHelper
import com.privovio.newsflash.module.usecase.customgroup.adapter.ModuleCustomGroupProvider
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable

class LogoutUseCase(
    private val context: Context,
    private val customGroupProvider: ModuleCustomGroupProvider
) {
    /**
     * logout use case
     */
    fun rxLogout(): Completable {
        return rxCompletable {
            logout()
        }
    }

    suspend fun logout() {
        LoginHelper.logOut(context)
        // Runs only after logOut returns, so if logOut throws, the data stays.
        customGroupProvider.clearData()
    }
}
