// Stand-in for the maker's backend2 client (forum ocean service): who reacted, and how.
package com.privovio.backend2.forumocean.service.api.variable.response.reaction

import com.privovio.backend2.forumocean.service.api.variable.request.ReactionType

data class ReactionDetail(
    val memberId: Long?,
    val reactionType: ReactionType?
)
