/*
 * Binds a timeline row in an event list. It shows the event time as month/day hour:minute, and
 * shows a relative-age button only for announced events. bind casts the item to Timeline and
 * measures the elapsed milliseconds against the current time from getTaipeiTime. It then picks
 * minutes, hours or days text depending on whether the event falls today. The payload overload
 * routes back into the same full bind, and setLine rewrites the root's constraints on every bind,
 * so each row's line anchoring is set anew.
 */
package com.privovio.newsflash.screen.main.revenueflash.newrelease

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.privovio.newsflash.databinding.ItemTimelineBinding
import com.privovio.newsflash.extension.getTaipeiTime
import com.privovio.newsflash.extension.isToday
import com.privovio.newsflash.extension.layoutInflater
import com.privovio.newsflash.variable.Const
import com.privovio.tools_android.extension.updateConstraintSet
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class TimelineViewHolder(val binding: ItemTimelineBinding) : EventViewHolder(binding.root) {
    /**
     * Inflates the binding against the parent for layout params but leaves attaching the view to
     * the caller.
     */
    constructor(viewGroup: ViewGroup) : this(
        ItemTimelineBinding.inflate(
            viewGroup.layoutInflater,
            viewGroup,
            false
        )
    )

    companion object {
        // Shared by every holder and created on first use; for example, 5 March 14:07 formats as
        // 03/05 14:07.
        val TIME_FORMATTER by lazy { SimpleDateFormat("MM/dd HH:mm", Const.DEFAULT_LOCALE) }
    }

    override fun bind(
        stock: EventItem,
        onPositionClickListener: ((Int) -> Unit)?,
        changed: Boolean
    ) {
        // Only Timeline items are accepted; any other EventItem throws ClassCastException here.
        val timeline = stock as Timeline
        //時間軸標題文字
        binding.timelineTextView.text = TIME_FORMATTER.format(Date(timeline.timeInMillisecond))

        //距離現在時間
        binding.timeBeforeMaterialButton.visibility =
            if (timeline.isAnnounced) View.VISIBLE else View.GONE
        // Positive for events in the past; this one value drives the minute, hour and day text
        // below.
        val duration = getTaipeiTime().timeInMillis - timeline.timeInMillisecond
        val specificTime = getTaipeiTime().apply { timeInMillis = timeline.timeInMillisecond }
        binding.timeBeforeMaterialButton.text = if (specificTime.isToday()) {
            // Up to one hour (3,600,000 ms) shows minutes, otherwise whole hours; with the UTC
            // calendar, 19,800,000 ms (5.5 h) reads hour 5, so 5小時前.
            if (duration <= 3600000L) {
                "${getTaipeiTime().run {
                    timeInMillis = duration
                    get(Calendar.MINUTE)
                }}分鐘前"
            } else {
                "${getTaipeiTime().run {
                    timeInMillis = duration
                    timeZone = TimeZone.getTimeZone("UTC")
                    get(Calendar.HOUR_OF_DAY)
                }}小時前"
            }
        } else {
            getTaipeiTime().run {
                timeInMillis = duration
                // Whole elapsed days; a duration under 24 hours falls back to 1 and 2 days 3 hours
                // reads 2.
                timeZone = TimeZone.getTimeZone("UTC")
                val day = (duration / 86400000L).toInt()
                if (day >= 1) {
                    "${day}天前"
                } else {
                    "1天前"
                }
            }
        }

        //時間軸線
        setLine(timeline.firstTimeline)
    }

    override fun bind(
        stock: EventItem,
        onPositionClickListener: ((Int) -> Unit)?,
        payloads: MutableList<Any>
    ) {
        // Empty payloads mean a full rebind; a payload for a timeline also rebinds it in full.
        if (payloads.isEmpty()) {
            bind(stock, onPositionClickListener)
        } else {
            // A payload for any other item type leaves the view unchanged.
            if (stock is Timeline) {
                bind(stock, onPositionClickListener)
            }
        }
    }

    override fun dispose() {

    }

    /**
     * The first row's line starts at the light image's top; every other row's line starts at the
     * parent's top.
     */
    private fun setLine(firstTimeline: Boolean) {
        // Requires the binding root to be a ConstraintLayout.
        val constraintLayout = itemView as ConstraintLayout
        constraintLayout.updateConstraintSet {
            if (firstTimeline) {
                connect(
                    binding.lineTimelineView.id, ConstraintSet.TOP,
                    binding.lightTimelineImageView.id, ConstraintSet.TOP
                )
            } else {
                connect(
                    binding.lineTimelineView.id, ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP
                )
            }
        }
    }
}
