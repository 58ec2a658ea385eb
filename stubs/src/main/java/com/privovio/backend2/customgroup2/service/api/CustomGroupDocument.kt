// Stand-in for the maker's backend2 client (custom group service): a member's stock groups.
package com.privovio.backend2.customgroup2.service.api

data class CustomGroupDocument(
    val docNo: String,
    val docName: String,
    /** Stock ids in the member's order. */
    val stocks: List<String>
)

/** The groups in the member's order; [version] grows with every change. */
data class CustomGroupsResponse(
    val version: Int,
    val groups: List<CustomGroupDocument>
)
