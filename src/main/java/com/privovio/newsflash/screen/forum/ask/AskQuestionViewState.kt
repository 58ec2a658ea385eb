package com.privovio.newsflash.screen.forum.ask

/**
 * 提問頁狀態
 */
data class AskQuestionViewState(
    val questionInput: String = "",
    val selectedImage: SelectedImage? = null
)

/**
 * 提問附加的圖片
 */
data class SelectedImage(val path: String)
