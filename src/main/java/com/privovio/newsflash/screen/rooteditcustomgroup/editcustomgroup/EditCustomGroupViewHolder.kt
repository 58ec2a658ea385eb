/*
 * Row view for one custom group in an editable list, turning taps and touches on its delete,
 * rename and move icons into events. The event listener is supplied in bind and cleared in
 * recycle, so events fire only while the holder is bound. Each event carries the holder itself and
 * its current adapter position.
 */
package com.privovio.newsflash.screen.rooteditcustomgroup.editcustomgroup

import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ItemEditCustomGroupBinding
import com.privovio.tools_android.extension.inflate

class EditCustomGroupViewHolder(viewGroup: ViewGroup) : RecyclerView.ViewHolder(viewGroup.inflate(R.layout.item_edit_custom_group, false)) {

    private var onPositionEventListener: ((EditCustomGroupEvent, EditCustomGroupViewHolder, position: Int) -> Unit)? = null

    private val binding = ItemEditCustomGroupBinding.bind(itemView)

    init {
        with(itemView) {
            binding.deleteImageView.setOnClickListener { sendEvent(EditCustomGroupEvent.DELETE) }
            binding.editImageView.setOnClickListener { sendEvent(EditCustomGroupEvent.RENAME) }
            // Only ACTION_DOWN sends SWAP and returns true; every other action returns false, so
            // the swap begins as soon as the finger touches the handle.
            binding.moveImageView.setOnTouchListener { _, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        sendEvent(EditCustomGroupEvent.SWAP)
                        true
                    }
                    else -> false
                }
            }
        }
    }

    fun bind(customGroup: EditCustomGroupItem, onPositionEventListener: ((type: EditCustomGroupEvent, EditCustomGroupViewHolder, position: Int) -> Unit)?) {
        this.onPositionEventListener = onPositionEventListener

        with(itemView){
            binding.itemTitleTextView.text = customGroup.customGroupName
        }
    }

    fun recycle() {
        onPositionEventListener = null
    }

    private fun sendEvent(type: EditCustomGroupEvent) {
        // bindingAdapterPosition is read when the event fires, not when the row was bound, so it
        // reflects any later moves; it is RecyclerView.NO_POSITION (-1) when the holder has no
        // adapter position.
        onPositionEventListener?.invoke(type, this@EditCustomGroupViewHolder, bindingAdapterPosition)
    }
}
