// Stand-in for the maker's custom-group library: its calls to backend2's custom-group service.
package com.privovio.cunstomgroup.model.group

import com.privovio.backend2.customgroup2.service.CustomGroup2Web

class CustomGroupApi(private val web: CustomGroup2Web) {

    /** The member's groups in order, with the server's version of them. */
    class Groups(val version: Int, val groups: List<CustomGroupData>)

    suspend fun getGroups(): Result<Groups> = web.getCustomGroups().map { response ->
        Groups(response.version, response.groups.map { CustomGroupData(it.docNo, it.docName, it.stocks) })
    }

    suspend fun createGroup(name: String): Result<Unit> = web.addCustomGroup(name).map { }

    suspend fun renameGroup(docNo: String, name: String): Result<Unit> = web.renameCustomGroup(docNo, name)

    suspend fun deleteGroup(docNo: String): Result<Unit> = web.deleteCustomGroup(docNo)

    suspend fun sortGroups(docNos: List<String>): Result<Unit> = web.sortCustomGroups(docNos)

    suspend fun updateStocks(docNo: String, stocks: List<String>): Result<Unit> =
        web.setCustomGroupStocks(docNo, stocks)
}
