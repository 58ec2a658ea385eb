/*
 * Exposes a grid span size lookup, which ConcatSpanSizeLookup consults per adapter.
 */
package com.privovio.newsflash.module.recyclerview

import androidx.recyclerview.widget.GridLayoutManager

interface SpanSizeLookupOwner {

    val spanSizeLookup: GridLayoutManager.SpanSizeLookup
}
