/*
 * Action the post page runs on opening: nothing, pick a picture, or pick a video.
 */
package com.privovio.newsflash.screen.forum.post

/**
 * 開啟發文頁時要直接執行的動作
 */
enum class OpenAction {
    NONE,
    PICK_PICTURE,
    PICK_VIDEO
}
