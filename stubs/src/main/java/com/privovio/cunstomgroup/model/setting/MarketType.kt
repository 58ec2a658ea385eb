// Stand-in for the maker's custom-group library: markets a group's stocks may be limited to (the app limits none).
package com.privovio.cunstomgroup.model.setting

enum class MarketType
