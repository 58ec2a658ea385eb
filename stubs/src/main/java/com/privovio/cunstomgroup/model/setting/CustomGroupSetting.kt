// Stand-in for the maker's custom-group library: which groups the app keeps (the app supplies it).
package com.privovio.cunstomgroup.model.setting

interface CustomGroupSetting {
    val groupType: GroupType
    val language: Language
    val marketTypes: List<MarketType>
}
