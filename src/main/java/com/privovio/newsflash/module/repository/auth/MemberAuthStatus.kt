/*
 * Holds a member's tier as one of three integer constants plus an optional expiry string. isFree
 * matches only FREE.
 */
package com.privovio.newsflash.module.repository.auth

/**
 * 會員權限狀態
 *
 * @property authType 權限類別:
 * 0 -> 免費版
 * 1 -> 付費版
 * 2 -> 頂水版
 *
 */
data class MemberAuthStatus(
    val authType: Int,
    val authExpTime: String?,
) {

    companion object {
        const val FREE = 0
        const val APP_VERSION = 1
        const val RICH_POWER_VERSION = 2
    }

    /**
     * 是否為免費版
     */
    fun isFree(): Boolean {
        return authType == FREE
    }
}
