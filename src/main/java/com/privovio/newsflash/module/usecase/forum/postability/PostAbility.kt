package com.privovio.newsflash.module.usecase.forum.postability

/**
 * @param group 用戶所屬的群組
 * @param hasBindCellphone 是否有綁手機
 */
data class PostAbility(
    val group: PostAbilityGroup,
    val hasBindCellphone: Boolean,
) {
    /**
     * 是否可以發文
     */
    val canPost: Boolean
        get() = group.canPost
}
