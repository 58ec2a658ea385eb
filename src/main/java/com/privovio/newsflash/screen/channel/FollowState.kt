/*
 * Enumerates the four follow states a channel can show, including NOT_SET.
 */
package com.privovio.newsflash.screen.channel

enum class FollowState {
  MY_CHANNEL,
  NOT_FOLLOW,
  FOLLOWED,
  NOT_SET
}
