/*
 * Holds a custom group's order, id, name and member stock ids.
 */
package com.privovio.newsflash.module.repository.customgroup

data class RepositoryCustomGroup(
    val groupOrder: Int,
    val groupId: String,
    val groupName: String,
    val stockIds: List<String>
)
