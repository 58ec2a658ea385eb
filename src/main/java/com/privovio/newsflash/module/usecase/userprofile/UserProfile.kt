package com.privovio.newsflash.module.usecase.userprofile

/**
 * 會員基本資料
 */
data class UserProfile(
    /**
     * 會員名稱
     */
    val name: String,
    /**
     * 會員頭像圖片
     */
    val avatarImage: String,
        /**
     * 面對用戶使用的ID
     */
    val showAccount: String,
        /**
     * 頻道ID
     */
    val channelId: Long,
    /**
     * 註冊時間
     */
    val registerTime: String,
    /**
     * 是否為遊客
     */
    val isGuest: Boolean,
    /**
     * 是否已綁定手機號
     */
    val hasBindCellphone: Boolean,
    /**
     * 電子信箱
     */
    val email: String,
    /**
     * 是否為kol
     */
    val isKol: Boolean
)
