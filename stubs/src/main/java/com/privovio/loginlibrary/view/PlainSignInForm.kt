// Stand-in for the maker's sign-in library: the plain form its stand-in screens show (account, password, buttons).
package com.privovio.loginlibrary.view

import android.app.Activity
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

internal class PlainSignInForm(activity: Activity, account: String?, password: String?) {

    companion object {
        /** View tags, so a caller driving the screen can find its fields and buttons. */
        const val TAG_ACCOUNT = "account"
        const val TAG_PASSWORD = "password"
    }

    val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }

    val accountEditText = EditText(activity).apply {
        tag = TAG_ACCOUNT
        hint = "帳號"
        setText(account.orEmpty())
        root.addView(this)
    }

    val passwordEditText = EditText(activity).apply {
        tag = TAG_PASSWORD
        hint = "密碼"
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        setText(password.orEmpty())
        root.addView(this)
    }

    fun addButton(text: String, tag: String, onClick: () -> Unit) {
        root.addView(Button(root.context).apply {
            this.text = text
            this.tag = tag
            setOnClickListener { onClick() }
        })
    }

    /** The typed account, or null (with the field marked) when it is blank. */
    fun requireAccount(): String? = accountEditText.text.toString().trim().ifEmpty {
        accountEditText.error = "請輸入帳號"
        null
    }
}
