/*
 * Builds a platform AlertDialog from settings collected by a fluent Builder. Each setter stores
 * one value and returns the same builder, and create copies what was set onto AlertDialog.Builder.
 * An ImagePosition.Top replaces the standard title area with a custom view that stacks the image
 * above the title text. Buttons that were never set are left out, and each call to create or show
 * yields a new dialog.
 */
package com.privovio.publicfeature.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes

/**
 * 共用樣式的提示 Dialog
 */
object PublicStyleDialog {

    /**
     * 圖片位置
     */
    sealed class ImagePosition {
        /**
         * 圖片在標題上方
         */
        data class Top(@DrawableRes val resource: Int) : ImagePosition()
    }

    class Builder(private val context: Context) {
        /**
         * A null field means the matching setter was never called, and create leaves that part
         * out.
         */
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var imagePosition: ImagePosition? = null
        private var positiveText: CharSequence? = null
        private var positiveListener: DialogInterface.OnClickListener? = null
        private var negativeText: CharSequence? = null
        private var negativeListener: DialogInterface.OnClickListener? = null

        fun setTitle(title: CharSequence): Builder = apply { this.title = title }

        fun setMessage(message: CharSequence): Builder = apply { this.message = message }

        fun setImagePosition(position: ImagePosition): Builder = apply { imagePosition = position }

        fun setPositiveButton(
            text: CharSequence,
            listener: DialogInterface.OnClickListener? = null
        ): Builder = apply {
            positiveText = text
            positiveListener = listener
        }

        fun setNegativeButton(
            text: CharSequence,
            listener: DialogInterface.OnClickListener? = null
        ): Builder = apply {
            negativeText = text
            negativeListener = listener
        }

        fun create(): AlertDialog {
            val builder = AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
            // A new ImagePosition subclass needs its own branch here to have any effect.
            when (val position = imagePosition) {
                is ImagePosition.Top -> builder.setCustomTitle(createTopImageView(position.resource))
                null -> Unit
            }
            // A button with a null listener is still added; clicking it only closes the dialog.
            positiveText?.let { builder.setPositiveButton(it, positiveListener) }
            negativeText?.let { builder.setNegativeButton(it, negativeListener) }
            return builder.create()
        }

        fun show(): AlertDialog = create().also { it.show() }

        /**
         * 圖片置中於標題上方；有圖片時標題一併放在自訂標題中
         */
        private fun createTopImageView(@DrawableRes resource: Int): LinearLayout {
            return LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                addView(ImageView(context).apply { setImageResource(resource) })
                // The title text is added only when a title was set. Because the custom title
                // takes the place of the standard one, leaving this out would hide the title
                // whenever an image is shown.
                title?.let { text ->
                    addView(android.widget.TextView(context).apply {
                        this.text = text
                        gravity = Gravity.CENTER
                    })
                }
            }
        }
    }
}
