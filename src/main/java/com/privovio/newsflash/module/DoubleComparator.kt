/*
 * Orders any two Number values by their double value, and treats two NaNs as equal.
 */
package com.privovio.newsflash.module

import java.util.Comparator

class DoubleComparator : Comparator<Any> {
  /**
   * A non-Number argument makes the cast throw ClassCastException.
   */
  override fun compare(lhs: Any, rhs: Any) = (lhs as Number).toDouble().compare((rhs as Number).toDouble())

  // NaN sorts before every other value
  fun Double.compare(other: Double) = when {
    this.isNaN() && other.isNaN() -> 0
    this.isNaN() -> -1
    other.isNaN() -> 1
    else -> this.compareTo(other)
  }
}
