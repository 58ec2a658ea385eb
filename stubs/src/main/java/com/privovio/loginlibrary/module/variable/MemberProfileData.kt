// Stand-in for the maker's sign-in library: the signed-in member's profile.
package com.privovio.loginlibrary.module.variable

data class MemberProfileData(
    val nickName: String,
    val registerTime: String,
    val channelId: Long,
    val headImagePath: String,
    val hasBindingCellphone: Boolean,
    val loginEmail: String
)
