/*
 * Mixin that supplies btn_sort_down as the SortDrawable icon resource.
 */
package com.privovio.newsflash.internal

import com.privovio.newsflash.R

internal interface DescendSortDrawable : SortDrawable {
  override val drawableResourceId: Int
    get() = R.drawable.btn_sort_down
}
