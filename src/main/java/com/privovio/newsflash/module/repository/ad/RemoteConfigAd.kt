/*
 * Holds one ad's seven string settings.
 */
package com.privovio.newsflash.module.repository.ad

data class RemoteConfigAd(
    val visibility: String,
    val targetAudience: String,
    val imageUrl: String,
    val redirectUrl: String,
    val option: String,
    val adName: String,
    val openStyle: String
) {
    /**
     * Returns the data-class toString, which lists every property, so equal settings give equal
     * keys and any change gives a new key.
     */
    val key: String
        get() = toString()

}
