package com.privovio.newsflash.module.usecase.forum.postability

/**
 * 用來定義有發文能力的使用者群組
 */
enum class PostAbilityGroup(val canPost: Boolean) {
    /**
     * 有綁手機
     */
    BindCellphone(true),

    /**
     * 在白名單的email
     */
    WhitelistEmail(true),

    /**
     * 有服務白名單
     */
    ServiceWhitelist(true),

    /**
     * 是非註冊會員的遊客
     */
    Guest(false),

    /**
     * 預設狀況
     */
    Default(false),

    /**
     * api timeout
     */
    Timeout(true),
}
