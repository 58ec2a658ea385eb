// Stand-in for the maker's backend2 client (common member service): the answers to a profile change.
package com.privovio.backend2.common.service.api

data class ChangeNicknameResponse(val isSuccess: Boolean?)

data class ChangeUserImageResponse(
    val isSuccess: Boolean?,
    val imagePath: String?
)
