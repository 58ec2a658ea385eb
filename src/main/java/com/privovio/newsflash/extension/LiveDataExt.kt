package com.privovio.newsflash.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

/**
 * Library off [LiveData] methods.
 */

/**
 * Find any changes make sure notify LiveData.
 */
inline fun <X, Y> LiveData<X>.mapDistinct(crossinline transform: (X) -> Y): LiveData<Y> {
    val data = map {
        transform.invoke(it)
    }
    // Emits only when the mapped value differs, by equals, from the last one emitted.
    return data.distinctUntilChanged()
}
