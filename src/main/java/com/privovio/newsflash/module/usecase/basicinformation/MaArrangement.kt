package com.privovio.newsflash.module.usecase.basicinformation

/**
 * This is the use-case form of RepositoryMaStatus, where NoArrange maps to Neutral.
 */
enum class MaArrangement {
    // 未知狀態
    Unknown,

    // 空頭排列
    Bear,

    // 盤整
    Neutral,

    // 多頭排列
    Bull
}
