/*
 * Sets how many days to postpone the next rating prompt after each kind of refusal.
 */
package com.privovio.newsflash.module.repository.apprating

enum class RejectRatingType(val dayInterval: Int) {
  GIVE_COMMENT(30),
  RATING_NEXT_TIME(7)
}
