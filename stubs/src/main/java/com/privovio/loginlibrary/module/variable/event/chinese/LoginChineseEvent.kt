// Stand-in for the maker's sign-in library: a sign-in analytics event named in Chinese.
package com.privovio.loginlibrary.module.variable.event.chinese

import com.privovio.loginlibrary.module.log.LoginEvent

class LoginChineseEvent(name: String, parameters: Map<String, String>) : LoginEvent(name, parameters)
