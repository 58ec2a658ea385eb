/*
 * Activity helpers for the soft keyboard, the session-expired logout flow and the usable screen
 * width. In that flow, the dialog's only button runs a logout through a lazily injected
 * LogoutUseCase taken from Koin's global context, so Koin must be started before the first click.
 * It then calls the optional callback and leaves through backToLoginPage. The logout runs in a
 * coroutine for FragmentActivity and through Rx otherwise. Every extension except getScreenWidth
 * accepts a null activity and then does nothing.
 */
package com.privovio.newsflash.extension

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.privovio.newsflash.R
import com.privovio.newsflash.module.usecase.logout.LogoutUseCase
import com.privovio.newsflash.screen.WelcomeActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

fun Activity?.hideKeyboard() {
    this?.let {
        val inputMethodManager = it.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // The decor view's window token targets the keyboard of the whole window, so no particular
        // focused view is needed.
        inputMethodManager.hideSoftInputFromWindow(it.window?.decorView?.windowToken, 2 /*InputMethodManager.HIDE_NOT_ALWAYS*/)
    }
}

fun Activity?.showKeyboard(editText: EditText?) {
    this?.let { activity ->
        editText?.let { textView ->
            activity.window.decorView.postDelayed({
                val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(textView, 1 /*InputMethodManager.SHOW_IMPLICIT*/)
            }, 100)
        }
    }
}

fun Activity?.backToLoginPage() {
    this?.let {
        Intent(this, WelcomeActivity::class.java).apply {
            // CLEAR_TASK together with NEW_TASK leaves WelcomeActivity as the only activity in a
            // fresh task, and finish() also closes the caller.
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            it.startActivity(this)
            it.finish()
        }
    }
}

@JvmOverloads
fun Activity?.showNoAuthAlert(
    style: Int = R.style.Theme_AppCompat_Light_Dialog,
    doOnLogout: (() -> Unit)? = null
) {
    this?.apply {
        // The dialog cannot be cancelled, so the button is the only way out and every path ends on
        // the login page.
        AlertDialog.Builder(this, style)
            .setTitle("連線階段已過期")
            .setMessage("請再次登入。")
            .setNegativeButton("確定") { _, _ ->
                if (this is FragmentActivity) {
                    // The coroutine is tied to the activity's lifecycle. If the activity is
                    // destroyed before the logout returns, the callback and the navigation are
                    // skipped.
                    lifecycleScope.launch {
                        withContext(Dispatchers.IO) {
                            // runCatching swallows any logout error, so the callback and the
                            // navigation run whether or not the logout succeeded.
                            runCatching { logoutUseCase.rxLogout().blockingAwait() }
                        }
                        doOnLogout?.invoke()
                        backToLoginPage()
                    }
                } else {
                    // onComplete and onError do the same work, matching the coroutine path. The
                    // subscription is not tied to the activity's lifecycle.
                    logoutUseCase.rxLogout()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onComplete = {
                                doOnLogout?.invoke()
                                backToLoginPage()
                            },
                            onError = {
                                doOnLogout?.invoke()
                                backToLoginPage()
                            }
                        )
                }
            }
            .setCancelable(false)
            .show()
    }
}

fun Activity.getScreenWidth(): Int {
    // On API 30+ the system bar insets are subtracted from the window bounds. For example, bounds
    // 2340 wide with a 126-pixel bar on the right give 2214.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = windowManager.currentWindowMetrics
        val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
        windowMetrics.bounds.width() - insets.left - insets.right
    } else {
        // Older APIs report the default display's width in pixels without subtracting the bars.
        val displayMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.widthPixels
    }
}

/**
 * LogoutUseCase from the Koin root scope
 */
private val logoutUseCase: LogoutUseCase by GlobalContext.get().inject()
