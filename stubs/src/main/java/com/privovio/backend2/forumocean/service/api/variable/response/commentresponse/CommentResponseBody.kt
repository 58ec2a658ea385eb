// Stand-in for the maker's backend2 client (forum ocean service): a comment under an article.
package com.privovio.backend2.forumocean.service.api.variable.response.commentresponse

data class CommentResponseBody(
    val id: Long?,
    val content: CommentContent?
)

data class CommentContent(
    val text: String?,
    val creatorId: Long?,
    /** The reader's own reaction value, null when none. */
    val reactionState: Int?,
    /** Reaction value (as text) to how many members gave it. */
    val reaction: Map<String?, Int>?,
    val createTime: Long?,
    val modifyTime: Long?,
    val multiMedia: List<MultiMedia>?,
    /** Set when the reader reported the comment. */
    val report: Report?,
    val commentState: CommentState?
)

data class MultiMedia(
    /** "image" or "video". */
    val type: String?,
    val url: String?
)

data class Report(val reason: String?)

enum class CommentState {
    Deleted,
    Blocked
}
