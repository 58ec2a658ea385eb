/*
 * Inflates one blacklist row, shows the avatar and name, and turns taps on the unblock text into
 * events. The click handler is set once in init, but its target listener is assigned in bind and
 * cleared in recycle, so taps before binding or after recycling are ignored. Events carry
 * bindingAdapterPosition rather than the item, so the adapter works out which item was tapped.
 */
package com.privovio.newsflash.screen.blacklist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ItemBlacklistBinding
import com.privovio.newsflash.module.glide.displayAvatarImage
import com.privovio.tools_android.extension.inflate

class BlacklistViewHolder(viewGroup: ViewGroup) :
    RecyclerView.ViewHolder(viewGroup.inflate(R.layout.item_blacklist)) {

    private var blacklistViewHolderEventListener: BlacklistViewHolderEventListener? = null
    private val binding: ItemBlacklistBinding

    init {
        binding = ItemBlacklistBinding.bind(itemView)
        binding.unblockTextView.setOnClickListener {
            sendEvent(BlacklistViewHolderEvent.Unblock)
        }
    }

    fun bind(
        blacklistItem: BlacklistItem,
        blacklistViewHolderEventListener: BlacklistViewHolderEventListener?
    ) {
        // Replaced on every bind because one holder is reused for many items.
        this.blacklistViewHolderEventListener = blacklistViewHolderEventListener
        displayAvatarImage(binding.avatarBlacklistImageView, blacklistItem.avatar)
        binding.nameBlacklistTextView.text = blacklistItem.name
    }

    fun recycle() {
        blacklistViewHolderEventListener = null
    }

    private fun sendEvent(blacklistViewHolderEvent: BlacklistViewHolderEvent) {
        // The position is read at tap time, so it follows moves since binding, and is -1 once the
        // holder is no longer bound.
        blacklistViewHolderEventListener?.onBlacklistViewHolderEvent(
            blacklistViewHolderEvent,
            bindingAdapterPosition
        );
    }

    interface BlacklistViewHolderEventListener {
        fun onBlacklistViewHolderEvent(
            blacklistViewHolderEvent: BlacklistViewHolderEvent,
            position: Int
        )
    }
}
