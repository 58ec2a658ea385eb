// Stand-in for the maker's sign-in library: an analytics event the sign-in screens report.
package com.privovio.loginlibrary.module.log

open class LoginEvent(
    val name: String,
    val parameters: Map<String, String>
)
