/*
 * One custom group as shown in the dialog, with its stock IDs.
 */
package com.privovio.newsflash.screen.dialog.addstock

data class CustomGroup(
    val groupId : String,
    val groupName : String,
    val stockIds : List<String>
)
