/*
 * Contract for showing a numeric badge count and for removing it.
 */
package com.privovio.newsflash.module.badge

interface BadgeManager {

    fun applyCount(count: Int)

    fun removeCount()
}
