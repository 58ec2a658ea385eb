/*
 * Builds TextInputLayout views for dialogs by inflating one shared binding layout and setting an
 * optional hint, and the single-line variant also restricts the inner edit text.
 */
package com.privovio.newsflash.screen

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import com.privovio.newsflash.databinding.DialogTextInputLayoutBinding
import com.google.android.material.textfield.TextInputLayout

fun createTextInputLayout(context: Context, hint: String? = null): TextInputLayout {
    val inflater = LayoutInflater.from(context)
    val viewBinding = DialogTextInputLayoutBinding.inflate(inflater)
    viewBinding.dialogTextInputLayout.hint = hint
    return viewBinding.dialogTextInputLayout
}

fun createSingleLineTextInputLayout(context: Context, hint: String? = null): TextInputLayout {
    val textInputLayout = createTextInputLayout(context, hint = hint)
    // editText is nullable, so if the inflated layout has no child edit text the layout is
    // returned unchanged.
    textInputLayout.editText?.apply {
        maxLines = 1
        inputType = InputType.TYPE_CLASS_TEXT
    }
    return textInputLayout
}
