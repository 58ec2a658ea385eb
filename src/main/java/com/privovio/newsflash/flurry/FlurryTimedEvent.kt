/*
 * Wraps a Flurry timed event. logTimeStartEvent opens it and logTimeEndEvent closes it under the
 * same name and parameters, so calls must come in that order. Both do nothing while
 * LogEventType.isFlurryLogOn() is false. Nested subclasses such as RevenueListTime fix the event
 * name and reach the private constructors.
 */
package com.privovio.newsflash.flurry

import android.util.Log
import com.privovio.newsflash.module.newsflash.LogEventType
import com.flurry.android.FlurryAgent

abstract class FlurryTimedEvent private constructor(override val event: String,
                       override val params: Map<String, String>? = null) : IFlurryEvent() {


  companion object {
    private val TAG by lazy { "FlurryTimedEvent" }
  }

  private constructor(event: String,
              vararg parameters: Pair<String, String>) : this(event, toFlurryEventMap(*parameters))

  /**
   * 記錄事件開始
   */
  fun logTimeStartEvent() {

    if (!LogEventType.isFlurryLogOn())
      return

    // When params is null, the parameterized call is skipped and the event starts without
    // parameters. The parameterless call also runs if the parameterized call returns null.
    if (params == null || FlurryAgent.logEvent(event, params!!, true) == null)
      FlurryAgent.logEvent(event, true)

    Log.d(TAG, "Event time start: $event${getParamsDebugLogcat()}")
  }

  /**
   * 記錄事件結束
   */
  fun logTimeEndEvent() {

    if (!LogEventType.isFlurryLogOn())
      return

    // Ends the timing with the same parameters passed at start, or with none if params is null.
    params?.let { FlurryAgent.endTimedEvent(event, it) }
        ?: FlurryAgent.endTimedEvent(event)

    Log.d(TAG, "Event time stop: $event${getParamsDebugLogcat()}")
  }


  class RevenueListTime : FlurryTimedEvent("revenue_list_time")
}
