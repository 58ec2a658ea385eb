/*
 * Keeps the setting for hiding articles by authors without phone verification. It holds no copy of
 * its own, so every read and write goes straight through the app preferences.
 */
package com.privovio.newsflash.module.repository.forum.filter

import com.privovio.newsflash.module.NewsFlashPrefs

class ForumFilterRepositoryImpl(
    private val newsFlashPrefs: NewsFlashPrefs
) : ForumFilterRepository {
    override fun isFilterNonBindPhoneAuthor(): Boolean {
        return newsFlashPrefs.isFilterNonBindPhoneAuthor
    }

    override fun setIsFilterNonBindPhoneAuthor(enabled: Boolean) {
        newsFlashPrefs.isFilterNonBindPhoneAuthor = enabled
    }
}
