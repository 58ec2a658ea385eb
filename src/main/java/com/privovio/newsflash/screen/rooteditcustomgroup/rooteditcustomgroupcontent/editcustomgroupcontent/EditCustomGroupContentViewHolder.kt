/*
 * Holds one stock row that shows the stock id and name, with a delete icon and a drag handle. Both
 * controls report events to a listener set in bind, together with the holder and its position at
 * the moment of the event. recycle clears the listener, so taps on a row that is no longer bound
 * are ignored.
 */
package com.privovio.newsflash.screen.rooteditcustomgroup.rooteditcustomgroupcontent.editcustomgroupcontent

import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ItemEditCustomGroupContentBinding
import com.privovio.tools_android.extension.inflate

/**
 * 自選股 類別 viewholder
 */
class EditCustomGroupContentViewHolder(viewGroup: ViewGroup) :
    RecyclerView.ViewHolder(viewGroup.inflate(R.layout.item_edit_custom_group_content)) {

    /**
     * ViewBinding
     */
    private val binding: ItemEditCustomGroupContentBinding = ItemEditCustomGroupContentBinding.bind(itemView)

    /**
     * EditCustomGroupContentEvent 事件
     */
    private var onPositionEventListener: ((EditCustomGroupContentEvent, EditCustomGroupContentViewHolder, Int) -> Unit)? =
        null

    init {
        binding.run {
            deleteImageView.setOnClickListener {
                sendEvent(EditCustomGroupContentEvent.DELETE)
            }
            // Reacts only to ACTION_DOWN and consumes it so the drag starts on first touch; other
            // actions return false.
            moveImageView.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        sendEvent(EditCustomGroupContentEvent.SWAP)
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
        }
    }

    /**
     * bind資料
     *
     * @param customGroup 類別UI
     * @param onPositionEventListener EditCustomGroupContentEvent 事件
     */
    fun bind(
        customGroup: EditCustomGroupContentItem,
        onPositionEventListener: (EditCustomGroupContentEvent, EditCustomGroupContentViewHolder, Int) -> Unit
    ) {
        this.onPositionEventListener = onPositionEventListener
        // Id and name joined by one space, e.g. id "A1" with name "Foo" shows "A1 Foo".
        binding.itemTitleTextView.text = "${customGroup.stockId} ${customGroup.stockName}"
    }

    /**
     * 解綁
     */
    fun recycle() {
        onPositionEventListener = null
    }

    /**
     * 送出事件
     *
     * @param event 事件
     */
    private fun sendEvent(event: EditCustomGroupContentEvent) {
        // The position is read at event time rather than at bind, so it reflects moves made since
        // the row was bound.
        onPositionEventListener?.invoke(event, this, bindingAdapterPosition)
    }
}
