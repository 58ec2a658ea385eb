// Stand-in for the maker's sign-in library: how a sign-in was made.
package com.privovio.loginlibrary.module.variable.loginlibraryenum

enum class LoginType {
    ACCOUNT,
    AUTO_ACCOUNT,
    GUEST,
    AUTO_GUEST
}
