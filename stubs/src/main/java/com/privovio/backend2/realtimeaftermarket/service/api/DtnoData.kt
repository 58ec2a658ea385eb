// Stand-in for the maker's backend2 client (realtime after-market): one dtno table answer, a title row
// naming the columns and the data rows (see base.extension.toJsonArrayString).
package com.privovio.backend2.realtimeaftermarket.service.api

data class DtnoData(
    val title: List<String>,
    val data: List<List<String>>
)
