/*
 * Implements BadgeManager by passing each call straight to ShortcutBadger with the application
 * context.
 */
package com.privovio.newsflash.module.badge

import android.content.Context
import me.leolin.shortcutbadger.ShortcutBadger

class BadgeManagerImpl(
    context: Context
) : BadgeManager {

    /**
     * Application context, so a passed-in Activity is not retained by this object.
     */
    private val applicationContext: Context = context.applicationContext

    override fun applyCount(count: Int) {
        ShortcutBadger.applyCount(applicationContext, count)
    }

    override fun removeCount() {
        ShortcutBadger.removeCount(applicationContext)
    }
}
