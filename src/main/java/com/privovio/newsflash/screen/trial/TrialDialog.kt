package com.privovio.newsflash.screen.trial

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.DialogGuestRegistrationBinding
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.screen.guest.GuestRegistrationActivity
import com.privovio.newsflash.screen.iab.InAppBillingActivity

/**
 * A dialog with an icon, a title and a message, whose button takes a guest to registration and a
 * member to the upgrade page. It is returned unshown.
 */
fun getLuxuryTrialDialog(
    context: Context,
    @DrawableRes drawableRes: Int,
    title: String,
    message: String
): Dialog {
    val isGuest = NewsFlashPrefs.instance.isLoginAsGuest
    return createRegistrationDialog(
        context = context,
        drawableRes = drawableRes,
        title = title,
        message = message,
        buttonText = if (isGuest) "立即註冊" else context.getString(R.string.upgrade_menu)
    ) {
        context.startActivity(
            if (isGuest) {
                GuestRegistrationActivity.createIntent(context)
            } else {
                InAppBillingActivity.createIntent(context)
            }
        )
    }
}

/**
 * Shown to a guest who tries to take part in the forum; its button opens guest registration. It
 * is returned unshown.
 */
fun getForumGuestRegistrationDialog(
    context: Context,
    @DrawableRes drawableRes: Int,
    title: String,
    message: String
): Dialog {
    return createRegistrationDialog(
        context = context,
        drawableRes = drawableRes,
        title = title,
        message = message,
        buttonText = "立即註冊"
    ) {
        context.startActivity(GuestRegistrationActivity.createIntent(context))
    }
}

private fun createRegistrationDialog(
    context: Context,
    @DrawableRes drawableRes: Int,
    title: String,
    message: String,
    buttonText: String,
    onRegistration: () -> Unit
): Dialog {
    val dialog = AlertDialog.Builder(context).create()
    // The layout draws its own background.
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    val binding = DialogGuestRegistrationBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.dialog_guest_registration, null)
    )
    binding.iconImageView.setImageResource(drawableRes)
    binding.titleTextView.text = title
    binding.messageTextView.text = message
    binding.cancelTextView.setOnClickListener { dialog.dismiss() }
    binding.registrationTextView.text = buttonText
    binding.registrationTextView.setOnClickListener {
        dialog.dismiss()
        onRegistration()
    }
    dialog.setView(binding.root)
    return dialog
}
