/*
 * Exposes a list of RecyclerView item decorations supplied by the implementer.
 */
package com.privovio.newsflash.module.recyclerview

import androidx.recyclerview.widget.RecyclerView

interface ItemDecorationOwner {

    val itemDecorations: List<RecyclerView.ItemDecoration>
}
