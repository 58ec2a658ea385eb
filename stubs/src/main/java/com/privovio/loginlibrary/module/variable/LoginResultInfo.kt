// Stand-in for the maker's sign-in library: the result of a sign-in, handed to the app's IDealLoginSuccess.
package com.privovio.loginlibrary.module.variable

import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType

data class LoginResultInfo(
    val loginType: LoginType,
    val memberProfileData: MemberProfileData
)
