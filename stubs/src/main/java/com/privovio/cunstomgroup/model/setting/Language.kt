// Stand-in for the maker's custom-group library: the language of the groups' texts.
package com.privovio.cunstomgroup.model.setting

enum class Language {
    TRADITIONAL_CHINESE
}
