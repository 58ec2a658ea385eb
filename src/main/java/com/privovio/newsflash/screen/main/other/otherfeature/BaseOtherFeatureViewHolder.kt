/*
 * Base holder for option rows. Its bind fills the title and icon from an OtherFeatureItem and
 * stores the click-position callback, which subclasses invoke from their own click handlers, so
 * any override of bind must call super.
 */
package com.privovio.newsflash.screen.main.other.otherfeature

import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.databinding.ItemOptionBinding

abstract class BaseOtherFeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var onPositionListener: ((Int) -> Unit)? = null
    private val binding = ItemOptionBinding.bind(itemView)

    @CallSuper
    open fun bind(item: OtherFeatureItem, onPositionListener: ((Int) -> Unit)?) {
        this.onPositionListener = onPositionListener
        binding.apply {
            titleTextView.text = item.title
            iconImageView.setImageResource(item.drawable)
        }
    }
}
