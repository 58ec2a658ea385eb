// Stand-in for the maker's custom-group library: one custom group and its stocks in order.
package com.privovio.cunstomgroup.model.group

data class CustomGroupData(
    val docNo: String,
    val docName: String,
    val stockList: List<String>
)
