// Stand-in for the maker's custom-group library: the kind of groups kept (Taiwan stocks).
package com.privovio.cunstomgroup.model.setting

enum class GroupType {
    Tw
}
