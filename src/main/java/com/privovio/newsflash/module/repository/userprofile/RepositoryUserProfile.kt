package com.privovio.newsflash.module.repository.userprofile

/**
 * 會員資料(repository 層)
 */
data class RepositoryUserProfile(
    val userName: String,
    val avatarImagePath: String,
    val userAccount: String,
    val accountUserId: Long,
    val createTime: String,
    val isLoginAsGuest: Boolean,
    val hasBindCellphone: Boolean,
    val userEmail: String,
    val isVipUser: Boolean
)
