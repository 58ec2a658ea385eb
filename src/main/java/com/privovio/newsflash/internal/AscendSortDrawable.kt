/*
 * Mixin that supplies btn_sort_up as the SortDrawable icon resource.
 */
package com.privovio.newsflash.internal

import com.privovio.newsflash.R

internal interface AscendSortDrawable : SortDrawable {
  override val drawableResourceId: Int
    get() = R.drawable.btn_sort_up
}
