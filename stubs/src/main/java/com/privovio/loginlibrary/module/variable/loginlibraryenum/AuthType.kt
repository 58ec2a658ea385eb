// Stand-in for the maker's sign-in library: a member's authorization kind.
package com.privovio.loginlibrary.module.variable.loginlibraryenum

enum class AuthType {
    UNKNOWN,
    FREE,
    MOBILE,
    COMPUTER
}
