// Stand-in for the maker's sign-in library: binding a guest to an account is not rebuilt. A plain screen where
// "綁定" turns the signed-in guest into a new member account and answers RESULT_OK; leaving answers
// RESULT_CANCELED.
package com.privovio.loginlibrary.view.visitbind.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.privovio.loginlibrary.module.variable.VisitBindUseParam
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.view.PlainSignInForm

class VisitBindActivity : ComponentActivity() {

    companion object {
        private const val EXTRA_PARAM = "visitBindUseParam"
        const val TAG_BIND = "bind"

        fun createIntent(context: Context, param: VisitBindUseParam): Intent =
            Intent(context, VisitBindActivity::class.java).putExtra(EXTRA_PARAM, param)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val form = PlainSignInForm(this, account = null, password = null)
        form.addButton("綁定", TAG_BIND) {
            val account = form.requireAccount() ?: return@addButton
            val preferences = LoginLibrarySharedPreferenceManager.getInstance(this)
            if (preferences.bindGuest(account, form.passwordEditText.text.toString())) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                form.accountEditText.error = "此帳號已被使用"
            }
        }
        setContentView(form.root)
    }
}
