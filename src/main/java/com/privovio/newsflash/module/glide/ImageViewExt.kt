package com.privovio.newsflash.module.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.privovio.newsflash.R
import com.privovio.newsflash.fcm.RemoteConfigKey
import com.privovio.newsflash.fcm.getString

/**
 * Shows the image at [url] (a web address or a file path), with the given options and listener.
 */
fun ImageView.displayImage(
    url: String?,
    options: RequestOptions? = null,
    listener: RequestListener<Drawable>? = null
) {
    var request = Glide.with(this).load(url)
    if (options != null) request = request.apply(options)
    if (listener != null) request = request.listener(listener)
    request.into(this)
}

/**
 * Shows a member's avatar cropped to a circle.
 */
fun ImageView.displayAvatarImage(url: String?) {
    NewsFlashImage.displayCircleCropImage(context, url, this)
}

@JvmName("displayAvatarImageInto")
fun displayAvatarImage(imageView: ImageView, url: String?) {
    imageView.displayAvatarImage(url)
}

/**
 * Shows the avatar of an anonymous author.
 */
fun displayAnonymousAvatarImage(imageView: ImageView) {
    Glide.with(imageView)
        .load(R.drawable.ic_avatar_default)
        .apply(RequestOptions.circleCropTransform())
        .into(imageView)
}

/**
 * Shows the intraday chart image of a stock; the tick time makes a newer tick load a new image.
 */
fun ImageView.displayRealtimeChart(stockId: String, tickTimeInSeconds: Long) {
    val domain = FirebaseRemoteConfig.getInstance().getString(RemoteConfigKey.RealtimeChartImageDomain)
    displayImage("${domain.trimEnd('/')}/RealtimeChart/$stockId.png?time=$tickTimeInSeconds")
}

/**
 * Shows the quarterly trend tag image of a stock or an industry.
 */
fun ImageView.displayStockTag(stockNo: String) {
    val domain = FirebaseRemoteConfig.getInstance().getString(RemoteConfigKey.RealtimeChartImageDomain)
    displayImage("${domain.trimEnd('/')}/StockTag/$stockNo.png")
}

@JvmName("displayStockTagInto")
fun displayStockTag(imageView: ImageView, stockNo: String) {
    imageView.displayStockTag(stockNo)
}
