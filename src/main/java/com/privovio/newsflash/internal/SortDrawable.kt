/*
 * Contract for supplying a drawable resource id. The Ascend, Descend and Unsorted sub-interfaces
 * give defaults.
 */
package com.privovio.newsflash.internal

internal interface SortDrawable {
  val drawableResourceId: Int
}
