/*
 * Launches the login library's VisitBindActivity with the appId of the User taken from the Koin
 * scope, then waits for its result. When a result with this screen's request code arrives, it
 * returns to the login page only if binding reported RESULT_OK. It finishes itself in every such
 * case and sets no content view of its own.
 */
package com.privovio.newsflash.screen.guest

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.privovio.loginlibrary.module.variable.VisitBindUseParam
import com.privovio.loginlibrary.view.visitbind.base.VisitBindActivity
import com.privovio.newsflash.extension.backToLoginPage
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.screen.BaseActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class GuestRegistrationActivity : BaseActivity() {

    companion object {
        /**
         * Identifies the bind screen's result in onActivityResult; results with other codes are
         * ignored here.
         */
        private const val BIND_REQUEST_CODE = 3938

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, GuestRegistrationActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val user: User = getKoinScope().get()
        val bindActivityIntent =
            VisitBindActivity.createIntent(this, VisitBindUseParam(appId = user.appId))
        // Launching only when there is no saved state keeps recreation, such as a rotation, from
        // opening a second bind screen while the first is still pending.
        if (savedInstanceState == null) startActivityForResult(bindActivityIntent, BIND_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == BIND_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    backToLoginPage()
                }
            }
            // Runs for every result code, including cancel, so this screen does not stay on the
            // back stack once the bind screen closes.
            finish()
        }
    }
}
