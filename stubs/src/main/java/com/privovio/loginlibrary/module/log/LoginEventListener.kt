// Stand-in for the maker's sign-in library: receives the sign-in screens' analytics events.
package com.privovio.loginlibrary.module.log

import com.privovio.loginlibrary.module.variable.event.chinese.LoginChineseEvent

interface LoginEventListener {
    fun onLogEvent(event: LoginEvent)
    fun onLogChinese(event: LoginChineseEvent)
}
