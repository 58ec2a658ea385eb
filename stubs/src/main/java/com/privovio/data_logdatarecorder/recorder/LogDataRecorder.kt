// Stand-in for the maker's log-data recorder (data part): keeps the recorder's settings given at start.
package com.privovio.data_logdatarecorder.recorder

import android.content.Context
import com.privovio.domain_logdatarecorder.data.information.Platform

object LogDataRecorder {

    class Builder {
        var enable: Boolean = false
        var appId: Int = 0
        var platform: Platform = Platform.Android
    }

    /** The settings of the last [initialization]; null before it. */
    var setting: Builder? = null
        private set

    fun initialization(context: Context, block: Builder.() -> Unit) {
        setting = Builder().apply(block)
    }
}
