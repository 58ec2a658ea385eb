// Stand-in for the maker's purchase library: the member's authorization after a purchase or restore.
package com.privovio.purchase.model.authorization

import java.util.Date

data class ProductAuthorization(
    val state: State,
    val expireTime: Date?
) {
    enum class State {
        Free,
        Paid
    }
}
