/*
 * Gives the market opening time, in epoch seconds, for the day of a trade. It computes the value
 * once and stores it in a shared ObjectRef. Whoever holds that ref sees the cached value and can
 * reset it.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime

import com.privovio.newsflash.extension.getNstCalendar
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * 提供開盤時間起始, 秒
 */
internal class OpenTimeInSecondsProvider(
    private val cachedOpenTimeInSeconds: Ref.ObjectRef<Long?>,
    private val fragment: RealtimeFragment
) : (TradeData) -> Long {
    override fun invoke(tradeData: TradeData): Long {
        // Once the ref is non-null, later calls return it and ignore tradeData, even for a trade
        // on another day. Setting the ref back to null forces a new computation.
        return cachedOpenTimeInSeconds.element ?: run {
            val openTimeInSeconds = getNstCalendar(TimeUnit.SECONDS.toMillis(tradeData.timeInSeconds))
                .run {
                    // The calendar keeps the trade's date but is moved to 09:00:00.000. For
                    // example, a trade at 10:23:45 that day yields that day's 09:00 in seconds.
                    this.set(Calendar.HOUR_OF_DAY, 9)
                    this.set(Calendar.MINUTE, 0)
                    this.set(Calendar.SECOND, 0)
                    this.set(Calendar.MILLISECOND, 0)
                    TimeUnit.MILLISECONDS.toSeconds(this.timeInMillis)
                }
            cachedOpenTimeInSeconds.element = openTimeInSeconds
            openTimeInSeconds
        }
    }
}
