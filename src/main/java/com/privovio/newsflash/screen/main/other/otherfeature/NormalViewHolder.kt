/*
 * Option-row holder whose click listener, registered once in init, passes its adapter position to
 * the callback stored by the latest bind.
 */
package com.privovio.newsflash.screen.main.other.otherfeature

import android.view.View

class NormalViewHolder(itemView: View): BaseOtherFeatureViewHolder(itemView) {
    init {
        itemView.setOnClickListener {
            onPositionListener?.invoke(bindingAdapterPosition)
        }
    }
    override fun bind(item: OtherFeatureItem, onPositionListener: ((Int) -> Unit)?) {
        super.bind(item, onPositionListener)
    }
}
