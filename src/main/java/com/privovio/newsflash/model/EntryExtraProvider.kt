/*
 * Exposes an entry's price, volume, reference price and timestamp in milliseconds.
 */
package com.privovio.newsflash.model

interface EntryExtraProvider {
    val price: Double
    val volume: Long
    val referencePrice: Double
    val timeInMilliseconds: Long
}
