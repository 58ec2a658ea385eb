/*
 * Returns each CommentDTO value exactly as given at construction. This lets a comment be built
 * from values already known instead of from a backend response. The map and list are kept as the
 * references passed in, so later changes to them show through.
 */
package com.privovio.forum.core.repositories.comments.dto

import com.privovio.forum.core.comments.entities.Comment
import com.privovio.forum.core.reactions.entities.ReactionType
import com.privovio.forum.core.repositories.articles.dto.MediaDTO

internal class ConstCommentDTO(
    private val id: Long,
    private val content:String,
    private val authorId:Long,
    private val myReaction: ReactionType,
    private val reactions: Map<ReactionType, Int>,
    private val createdTime:Long,
    private val modifyTime:Long,
    private val media: List<MediaDTO>,
    private val isReported: Boolean,
    private val state: Comment.State
):CommentDTO{
    override fun id(): Long = id

    override fun content(): String = content

    override fun authorId(): Long = authorId

    override fun myReaction(): ReactionType = myReaction

    override fun reactions(): Map<ReactionType, Int> = reactions

    override fun createdTime(): Long = createdTime

    override fun modifyTime(): Long = modifyTime

    override fun media(): List<MediaDTO> = media

    override fun isReported(): Boolean = isReported

    override fun state(): Comment.State = state
}
