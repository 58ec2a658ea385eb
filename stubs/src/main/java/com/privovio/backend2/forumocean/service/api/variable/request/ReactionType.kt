// Stand-in for the maker's backend2 client (forum ocean service): the reactions an article or comment
// may get, with the value they are stored under.
package com.privovio.backend2.forumocean.service.api.variable.request

enum class ReactionType(val value: Int) {
    LIKE(1),
    DISLIKE(2),
    Laugh(3),
    Rich(4),
    Shock(5),
    Sad(6),
    Doubt(7),
    Angry(8)
}
