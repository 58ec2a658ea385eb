/*
 * Lists channels in a RecyclerView and turns row taps into ItemEvent values for the caller.
 * ListAdapter diffs submitted lists with one shared ChannelItemCallback. Every bound holder gets
 * the same listener, which looks up the current item by its adapter position and converts the
 * holder's event with toEvent. Holders are released in onViewRecycled.
 */
package com.privovio.newsflash.screen.channellist

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

/**
 * Recycler adapter
 */
class ChannelAdapter(
    private val onEventListener: ((ItemEvent) -> Unit)?
) : ListAdapter<Channel, ChannelViewHolder>(channelItemCallback) {

    companion object {

        private val channelItemCallback = ChannelItemCallback()
    }

    private val onItemEventListener: (
        ChannelViewHolder.ItemEvent, bindingAdapterPosition: Int
    ) -> Unit = { viewHolderEvent, bindingAdapterPosition ->
        if (bindingAdapterPosition in 0 until itemCount) {
            onEventListener?.invoke(
                viewHolderEvent.toEvent(getItem(bindingAdapterPosition))
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        return ChannelViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val data = getItem(position)
        holder.bind(data, onItemEventListener)
    }

    override fun onViewRecycled(holder: ChannelViewHolder) {
        super.onViewRecycled(holder)
        holder.recycle()
    }

    private fun ChannelViewHolder.ItemEvent.toEvent(channel: Channel): ItemEvent {
        return when (this) {
            ChannelViewHolder.ItemEvent.ViewPersonalChannel -> {
                ItemEvent.Channel.ViewPersonalChannel(channel.channelId)
            }
            ChannelViewHolder.ItemEvent.ToggleFollow -> {
                // The follow button sends the opposite of the current state: a followed channel
                // yields Unfollow, any other yields Follow, both carrying the channel id.
                when {
                    channel.isFollowed -> ItemEvent.Channel.Unfollow(channel.channelId)
                    else -> ItemEvent.Channel.Follow(channel.channelId)
                }
            }
        }
    }
}
