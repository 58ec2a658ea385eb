/*
 * Declares two callbacks, lock and unlock, for implementers to pair.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime

interface ScrollingLockCallback {
    fun lock()
    fun unlock()
}
