package com.privovio.forum.core.comments.entities

import com.privovio.forum.core.articles.entities.Media
import com.privovio.forum.core.reactions.entities.ReactionType
import com.privovio.forum.core.users.entities.User

/**
 * 留言列表項目
 */
interface Comment {

    /**
     * 留言 id
     *
     * @return 留言 id
     */
    fun id(): Long

    /**
     * 留言內容
     *
     * @return 留言內容
     */
    fun content(): String

    /**
     * 留言創建時間
     *
     * @return 留言創建時間
     */
    fun createdTime(): Long

    /**
     * 留言更新時間
     *
     * @return 留言更新時間
     */
    fun modifyTime(): Long

    /**
     * 是否被檢舉過
     *
     * @return 是否被檢舉過
     */
    fun isReported(): Boolean

    /**
     * 留言的圖片
     *
     * @return 留言的圖片
     */
    fun media(): List<Media>

    /**
     * 留言作者
     *
     * @return [User]
     */
    fun author(): User

    /**
     * 我對此留言的反應
     *
     * @return [ReactionType]
     */
    fun myReaction(): ReactionType

    /**
     * 所有對此留言的反應
     *
     * @return 所有對此留言的反應
     */
    fun reactions(): Map<ReactionType, Int>

    /**
     * 留言狀態
     *
     * @return [State]
     */
    fun state(): State

    /**
     * 留言狀態
     */
    enum class State {

        /**
         * Normal state, neither blocked nor deleted. DummyComment always returns it, so the
         * placeholder built after a reply reads as a normal comment.
         */
        NONE,

        /**
         * 已被封鎖
         */
        BLOCKED,

        /**
         * 已刪除
         */
        DELETED
    }
}
