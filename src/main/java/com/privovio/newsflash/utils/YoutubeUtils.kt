package com.privovio.newsflash.utils

private val YOUTUBE_VIDEO_ID_REGEX = Regex(
    "^(?:https?://)?(?:www\\.|m\\.)?" +
        "(?:youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/|shorts/|v/)|youtu\\.be/)" +
        "([A-Za-z0-9_-]{11})(?:[?&#/].*)?$"
)

/**
 * The 11-character id of a YouTube video link, or "" when the text is no YouTube video link.
 */
fun String.getYoutubeVideoId(): String {
    return YOUTUBE_VIDEO_ID_REGEX.find(trim())?.groupValues?.get(1).orEmpty()
}

/**
 * The preview image of a YouTube video link, or "" when the text is no YouTube video link.
 */
fun String.getYoutubeVideoPreviewImageUrl(): String {
    val videoId = getYoutubeVideoId()
    return if (videoId.isEmpty()) "" else "https://img.youtube.com/vi/$videoId/hqdefault.jpg"
}

@JvmName("getYoutubeVideoPreviewImageUrlOf")
fun getYoutubeVideoPreviewImageUrl(videoUrl: String): String = videoUrl.getYoutubeVideoPreviewImageUrl()
