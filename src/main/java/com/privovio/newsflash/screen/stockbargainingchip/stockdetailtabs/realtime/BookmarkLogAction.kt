/*
 * Lets a RealTimeBookmark callback be passed as a function value; each call returns immediately
 * without using the bookmark.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime

/**
 * 即時書籤的記錄動作，目前不做任何事
 */
internal object BookmarkLogAction : (RealTimeBookmark) -> Unit {
    override fun invoke(bookmark: RealTimeBookmark) {
    }
}
