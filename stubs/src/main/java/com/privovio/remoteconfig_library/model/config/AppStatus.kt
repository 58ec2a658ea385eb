// Stand-in for the maker's remote-config library: whether the app may be used now, with the text to show.
package com.privovio.remoteconfig_library.model.config

sealed class AppStatus(val announcement: String) {
    class CanUse(announcement: String) : AppStatus(announcement)
    class IsInMaintain(announcement: String) : AppStatus(announcement)
    class IsUnderReview(announcement: String) : AppStatus(announcement)
    class SuggestUpdate(announcement: String) : AppStatus(announcement)

    companion object {
        /** The status named [name] (the class's simple name); a blank name means CanUse. */
        fun parse(name: String, announcement: String): AppStatus = when (name.trim()) {
            "", "CanUse" -> CanUse(announcement)
            "IsInMaintain" -> IsInMaintain(announcement)
            "IsUnderReview" -> IsUnderReview(announcement)
            "SuggestUpdate" -> SuggestUpdate(announcement)
            else -> throw IllegalArgumentException("unknown app status: $name")
        }
    }
}
