package com.privovio.newsflash.module.glide

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.privovio.newsflash.R

/**
 * Image loading through Glide.
 */
object NewsFlashImage {

    /**
     * Loads the image at [url] as a bitmap into [target].
     */
    @JvmStatic
    fun getBitmap(context: Context, url: String?, target: CustomTarget<Bitmap>) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(target)
    }

    /**
     * Shows the image at [url] cropped to a circle; an empty url shows the default avatar.
     */
    @JvmStatic
    fun displayCircleCropImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context)
            .load(url?.takeIf { it.isNotEmpty() } ?: R.drawable.ic_avatar_default)
            .apply(
                RequestOptions.circleCropTransform()
                    .placeholder(R.drawable.ic_avatar_default)
                    .error(R.drawable.ic_avatar_default)
            )
            .into(imageView)
    }
}
