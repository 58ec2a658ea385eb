/*
 * Keeps the cached article in step with reaction changes made through the wrapped repository.
 * After the server call succeeds, the cached article DTO is read and wrapped in an anonymous
 * WrappedArticleDTO subclass. That subclass overrides the user's reaction, the total count and the
 * per-type counts, and is then written back with articleCache.update. Only article reactions touch
 * the cache here. A missing cache entry or a failed server call leaves the cache unchanged.
 */
package com.privovio.forum.core.repositories.reactions

import com.privovio.forum.core.reactions.entities.ReactionType
import com.privovio.forum.core.repositories.articles.ArticleCache
import com.privovio.forum.core.repositories.articles.dto.WrappedArticleDTO

class CachedReactionRepository(
    private val repo: ReactionRepository,
    private val articleCache: ArticleCache
) : WrappedReactionRepository(repo) {
    override suspend fun reactToArticle(articleId: Long, newReaction: ReactionType): Result<Unit> {
        // mapCatching runs the block only after the server call succeeded, and turns any exception
        // thrown while adjusting the cache into a failed Result, even though the server has
        // already accepted the reaction.
        return super.reactToArticle(articleId, newReaction).mapCatching {
            // A null here means the article is not cached; nothing is adjusted and the result
            // stays a success.
            articleCache.get(articleId)?.let { dto ->
                val oldReaction = dto.myReaction()
                // Counts are left alone when the reaction did not change, so repeating a reaction
                // never counts twice.
                if (oldReaction == newReaction) {
                    return@let //上次按過同樣類型
                }
                // oldReaction picks the adjustment: NONE means a first reaction, while any other
                // type means the reaction is being changed or removed.
                val newDTO = when (oldReaction) {
                    ReactionType.NONE -> {
                        //上次尚未按過
                        object : WrappedArticleDTO(dto) {
                            override fun myReaction(): ReactionType {
                                return newReaction
                            }

                            override fun reactionCount(): Int {
                                //增加總數
                                return super.reactionCount() + 1
                            }

                            override fun reactions(): Map<ReactionType, Int> {
                                //將新按下的type的其中一個計數++
                                val origReactions = super.reactions().toMutableMap()
                                // Example: with counts {A: 2} and total 2, reacting with B gives
                                // {A: 2, B: 1} and total 3.
                                origReactions[newReaction] = (origReactions[newReaction]
                                    ?: 0) + 1
                                return origReactions
                            }
                        }
                    }
                    else -> {
                        //上次按過不同類型
                        object : WrappedArticleDTO(dto) {
                            override fun myReaction(): ReactionType {
                                return newReaction
                            }

                            override fun reactionCount(): Int {
                                //如果這次post none的話，代表使用者刪除這項反應，將總數-1
                                //如果這次post非none的值，代表使用者更改過去的反應，為什麼總數不用+1呢？因為上一次的按過，所以已經+1了，所以此次更改反應不用計算
                                return if (newReaction == ReactionType.NONE) {
                                    // Example: total 5 with old reaction A and new NONE gives 4.
                                    super.reactionCount() - 1
                                } else {
                                    super.reactionCount()
                                }
                            }

                            override fun reactions(): Map<ReactionType, Int> {
                                val origReactions = super.reactions().toMutableMap()
                                // The ?: 1 default makes a missing old-type entry end at 0 rather
                                // than -1. Example: {A: 3, B: 1}, old A, new NONE gives {A: 2, B:
                                // 1}.
                                if (newReaction == ReactionType.NONE) {
                                    //這次反應為none，代表將之前的反應從這個id清除
                                    origReactions[oldReaction] = (origReactions[oldReaction] ?: 1) - 1
                                } else {
                                    //這次反應為其他種(非none)，代表將之前的反應從這個id清除，而將這次的反應加入
                                    origReactions[oldReaction] = (origReactions[oldReaction] ?: 1) - 1
                                    // Example: {A: 3}, old A, new B gives {A: 2, B: 1} while the
                                    // total stays the same.
                                    origReactions[newReaction] = (origReactions[newReaction] ?: 0) + 1
                                }
                                return origReactions
                            }
                        }
                    }
                }
                // The new wrapper wraps whatever DTO was cached before, so successive changes
                // stack on each other's values.
                articleCache.update(newDTO)
            }

        }
    }

    override suspend fun deleteArticleReaction(articleId: Long): Result<Unit> {
        // Removal mirrors the NONE case of reactToArticle: the old type's count and the total each
        // drop by one.
        return super.deleteArticleReaction(articleId).mapCatching {
            articleCache.get(articleId)?.let { dto ->
                val oldReaction = dto.myReaction()
                // If the cached DTO shows no reaction, there is nothing to undo, so the cache is
                // not touched.
                if (oldReaction != ReactionType.NONE) {
                    val newDTO = object : WrappedArticleDTO(dto) {
                        override fun myReaction(): ReactionType {
                            return ReactionType.NONE
                        }

                        override fun reactionCount(): Int {
                            return super.reactionCount() - 1
                        }

                        override fun reactions(): Map<ReactionType, Int> {
                            val origReactions = super.reactions().toMutableMap()
                            // Here too, ?: 1 keeps a missing entry at 0 instead of -1.
                            origReactions[oldReaction] = (origReactions[oldReaction] ?: 1) - 1
                            return origReactions
                        }
                    }
                    articleCache.update(newDTO)
                }
            }
        }
    }
}
