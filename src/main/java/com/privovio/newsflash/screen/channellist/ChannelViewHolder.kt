/*
 * Row holder that shows one channel's avatar, name and follow button. The click listeners are
 * attached once in init. They forward this class's nested ItemEvent together with the row's
 * current adapter position to whatever listener the last bind stored. Calling recycle clears that
 * listener, so clicks between recycle and the next bind are dropped.
 */
package com.privovio.newsflash.screen.channellist

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ItemChannelBinding
import com.privovio.newsflash.module.glide.displayAvatarImage
import com.privovio.tools_android.extension.inflate

class ChannelViewHolder(
    viewGroup: ViewGroup
) : RecyclerView.ViewHolder(viewGroup.inflate(R.layout.item_channel)) {

    /**
     * Replaced on every bind; while it is null, sendEvent does nothing.
     */
    private var onItemEventListener: ((ItemEvent, Int) -> Unit)? = null
    private val binding = ItemChannelBinding.bind(itemView)

    /**
     * These run once per holder, not once per bind, and read the listener and position only when
     * the click happens.
     */
    init {
        binding.channelClickView.setOnClickListener {
            sendEvent(ItemEvent.ViewPersonalChannel)
        }

        binding.followTextView.setOnClickListener {
            sendEvent(ItemEvent.ToggleFollow)
        }
    }

    fun bind(channel: Channel, onItemEventListener: (ItemEvent, Int) -> Unit) {
        this.onItemEventListener = onItemEventListener
        binding.avatarImageView.displayAvatarImage(channel.avatar)
        binding.nameTextView.text = channel.name
        bindFollowButton(channel.isFollowed)
    }

    fun recycle() {
        this.onItemEventListener = null
    }

    private fun bindFollowButton(isFollowed: Boolean) {
        if (isFollowed) {
            // The span covers index 0, the first of the two leading spaces, which the checked icon
            // replaces. The second space separates the icon from the label.
            SpannableStringBuilder("  \u5DF2\u8FFD\u8E64").apply {
                setSpan(
                    ImageSpan(
                        itemView.context,
                        R.drawable.icon_follow_checked,
                        ImageSpan.ALIGN_BASELINE
                    ),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }.run {
                binding.followTextView.text = this
            }
        } else {
            binding.followTextView.text = "\uFF0B \u8FFD\u8E64"
        }

        // Activated mirrors isFollowed, so state-based drawables or colours on the view can differ
        // between the two labels.
        binding.followTextView.isActivated = isFollowed
    }

    private fun sendEvent(event: ItemEvent) {
        // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) if the item was removed before
        // the click is delivered.
        onItemEventListener?.invoke(event, bindingAdapterPosition)
    }

    /**
     * This enum is separate from the package-level sealed ItemEvent. It carries no channel id, so
     * the receiver must resolve the channel from the position.
     */
    enum class ItemEvent {
        ViewPersonalChannel,
        ToggleFollow
    }
}
