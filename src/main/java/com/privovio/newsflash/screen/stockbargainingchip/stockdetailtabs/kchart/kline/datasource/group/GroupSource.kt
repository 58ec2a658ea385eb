/*
 * Tracks the selected group: refreshGroup stores the tag in prefs and publishes its group, and
 * getGroup replays the current group.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.group

import com.privovio.newsflash.module.NewsFlashPrefs
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

class GroupSource(private val newsFlashPrefs: NewsFlashPrefs) {

    /**
     * Seeded from the saved tag on first access.
     */
    private val processor: BehaviorProcessor<Group> by lazy {
        BehaviorProcessor.createDefault(
            Group.getByTag(newsFlashPrefs.groupTag)
        )
    }

    fun refreshGroup(groupTag: String) {
        newsFlashPrefs.groupTag = groupTag
        processor.onNext(Group.getByTag(groupTag))
    }

    fun getGroup(): Flowable<Group> {
        // Refreshing to the same group emits nothing new.
        return processor.distinctUntilChanged()
    }
}
