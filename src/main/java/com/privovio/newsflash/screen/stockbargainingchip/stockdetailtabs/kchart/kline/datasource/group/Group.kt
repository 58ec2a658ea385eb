/*
 * Defines six selectable groups, each with a tag and a display name, and resolves a tag back to
 * its group.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.group

enum class Group(val tag: String, val groupName: String) {

    GROUP0("group0", "1"),
    GROUP1("group1", "2"),
    GROUP2("group2", "3"),
    GROUP3("group3", "4"),
    GROUP4("group4", "5"),
    GROUP5("group5", "6");

    companion object {
        const val DEFAULT_ENABLED_COUNT = 2

        fun getByTag(tag: String): Group {
            // Unknown tags fall back to GROUP0.
            return values().firstOrNull { it.tag == tag } ?: GROUP0
        }
    }
}
