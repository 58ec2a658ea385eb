/*
 * Shows one notification row: it inflates a title and a switch, copies a ViewItem.Switch into
 * them, and passes user toggles to the base holder as ItemEvent.Open or ItemEvent.Close through
 * sendEvent.
 */
package com.privovio.newsflash.screen.notificationconsole

import android.view.ViewGroup
import android.widget.CompoundButton
import com.privovio.newsflash.databinding.ItemNotificationSwitchBinding
import com.privovio.newsflash.extension.getLayoutInflater

class SwitchViewHolder(private val binding: ItemNotificationSwitchBinding) :
    ItemViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 3640
    }

    /**
     * One listener is created per holder and reused on every bind.
     */
    private val onCheckedChangeListener: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            if (isChecked) {
                sendEvent(ItemEvent.Open)
            } else {
                sendEvent(ItemEvent.Close)
            }
        }

    constructor(viewGroup: ViewGroup) : this(
        binding = ItemNotificationSwitchBinding.inflate(
            viewGroup.getLayoutInflater(),
            viewGroup,
            false
        )
    )

    override fun bind(item: ViewItem) {
        when (item) {
            is ViewItem.Switch -> {
                binding.titleTextView.text = item.title
                // The listener is detached while isChecked is set from the item, so rebinding a
                // recycled row does not report the stored value as a user toggle.
                binding.needPushSwitch.setOnCheckedChangeListener(null)
                binding.needPushSwitch.isChecked = item.enabled
                binding.needPushSwitch.setOnCheckedChangeListener(onCheckedChangeListener)
            }
        }
    }
}
