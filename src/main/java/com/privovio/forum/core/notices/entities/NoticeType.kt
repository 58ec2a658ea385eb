/*
 * Lists the kinds of notice the code can tell apart, covering comments, reactions, donations,
 * questions and answers, follows, groups, spaces and articles.
 */
package com.privovio.forum.core.notices.entities

enum class NoticeType {
    CREATE_COMMENT,
    NEW_COMMENT,
    REACTION_ARTICLE,
    REACTION_COMMENT,
    REACTION_QUESTION_COMMENT,
    DONATE,
    CREATE_QUESTION_COMMENT,
    INTEREST,
    ANSWER_FOR_CREATOR,
    ANSWER_FOR_INTEREST,
    ANSWER_FOR_SELECTED,
    CREATE_ARTICLE,
    CREATE_QUESTION_ARTICLE,
    FOLLOW,
    CREATE_GROUP_ARTICLE,
    APPLY_GROUP,
    AGREE_JOIN_GROUP,
    JOIN_GROUP,
    SPACE_POST_ARTICLE,
    SPACE_NEW_VERIFIED,
    SPACE_JOIN_SUCCESS,
    SPACE_JOIN_NEW,
    /**
     * Each _US constant is distinct from its unsuffixed twin, so a match on one does not catch the
     * other.
     */
    NEW_COMMENT_US,
    REACTION_ARTICLE_US,
    CREATE_ARTICLE_US,
    CREATE_COLUMN_ARTICLE,
}
