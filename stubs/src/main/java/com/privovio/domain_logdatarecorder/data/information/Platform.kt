// Stand-in for the maker's log-data recorder (domain part): the platform a recorder reports from.
package com.privovio.domain_logdatarecorder.data.information

enum class Platform {
    Android
}
