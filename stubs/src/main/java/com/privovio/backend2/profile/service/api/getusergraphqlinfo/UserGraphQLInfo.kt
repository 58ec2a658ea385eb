// Stand-in for the maker's backend2 client (profile service): the profile fields one may ask for,
// and a member's answer.
package com.privovio.backend2.profile.service.api.getusergraphqlinfo

enum class UserGraphQLInfo {
    ID,
    NickName,
    Image
}

data class UserInfo(
    val id: Long?,
    val nickName: String?,
    val image: String?
)
