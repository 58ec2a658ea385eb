/*
 * Actions a blacklist row reports; Unblock is the only one.
 */
package com.privovio.newsflash.screen.blacklist

enum class BlacklistViewHolderEvent {
    Unblock
}
