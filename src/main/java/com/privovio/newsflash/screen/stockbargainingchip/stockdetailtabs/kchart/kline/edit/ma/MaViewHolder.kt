/*
 * Binds one MA row and reports edits to it. The minus and plus buttons step the seek bar, a drag
 * reports its value on release, and the checked text toggles selection. The value shown and
 * reported is always the progress plus 2. The listener is set in bind and cleared in recycle, so a
 * recycled holder sends no events.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.ma

import android.view.View
import android.widget.CheckedTextView
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.databinding.ItemKMaSettingBinding

class MaViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = ItemKMaSettingBinding.bind(itemView)

    private var onPositionEventListener: ((MaEvent, Int) -> Unit)? = null

    init {
        binding.maMinusImageButton.setOnClickListener {
            binding.maSeekBar.apply {
                // The SeekBar clamps progress to its range, so at progress 0 this reports 2 again.
                progress -= 1
            }
            val maValue = binding.maSeekBar.progress + 2
            onPositionEventListener?.invoke(MaEvent.UpdateMaValue(maValue), bindingAdapterPosition)
        }

        binding.maSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Updates the label on every change, including changes made in bind or by the
                // buttons; e.g. progress 3 shows 5MA.
                val maValue = progress + 2
                binding.maCheckedTextView.text = "${maValue}MA"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // A drag reports only its final value, not each step.
                val maValue = seekBar.progress + 2
                onPositionEventListener?.invoke(MaEvent.UpdateMaValue(maValue), bindingAdapterPosition)
            }
        })

        binding.maAddImageButton.setOnClickListener {
            binding.maSeekBar.apply {
                progress += 1
            }
            val maValue = binding.maSeekBar.progress + 2
            onPositionEventListener?.invoke(MaEvent.UpdateMaValue(maValue), bindingAdapterPosition)
        }

        binding.maCheckedTextView.setOnClickListener {
            (it as CheckedTextView).apply {
                // Flips the check mark at once, before the Toggle event is sent.
                toggle()
            }
            onPositionEventListener?.invoke(MaEvent.Toggle, bindingAdapterPosition)
        }
    }

    /**
     * 繫結資料
     *
     * @param item
     * @param onPositionEventListener (event, position) -> Unit
     */
    fun bind(item: MaItem, onPositionEventListener: (MaEvent, Int) -> Unit) {

        this.onPositionEventListener = onPositionEventListener

        binding.apply {
            // Inverse of the +2 mapping: value 5 sets progress 3.
            maSeekBar.progress = item.value - 2
            maCheckedTextView.text = "${item.value}MA"
            maCheckedTextView.isChecked = item.isSelected
            colorLineView.setBackgroundColor(item.dataColor)
        }


    }


    fun recycle() {
        onPositionEventListener = null
    }

}
