/*
 * Keeps the keep-screen-on flag in NewsFlashPrefs, so each read and each write goes straight to
 * isKeepScreenAwake.
 */
package com.privovio.newsflash.module.repository.keepscreenon

import com.privovio.newsflash.module.NewsFlashPrefs

/**
 * 保持螢幕開啟狀態實作類別
 */
class KeepScreenOnRepositoryImpl(
    private val newsFlashPrefs: NewsFlashPrefs
) : KeepScreenOnRepository {

    override var isEnabled: Boolean
        get() = newsFlashPrefs.isKeepScreenAwake
        set(value) {
            newsFlashPrefs.isKeepScreenAwake = value
        }
}
