// Stand-in for the maker's sign-in library: what the sign-in screen is opened for.
package com.privovio.loginlibrary.module.variable.loginlibraryenum

enum class LoginAction {
    /** Show the sign-in screen. */
    DEFAULT,

    /** Sign in again with the saved account; show the screen only when there is none. */
    AUTO_LOGIN
}
