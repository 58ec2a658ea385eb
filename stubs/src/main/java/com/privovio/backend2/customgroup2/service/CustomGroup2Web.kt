// Stand-in for the maker's backend2 client (custom group service): each member's stock groups, seeded
// from the stand-in data folder (stubs/data/custom_groups.json) and kept in memory per member.
package com.privovio.backend2.customgroup2.service

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.exception.UnauthorizedException
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.customgroup2.service.api.CustomGroupDocument
import com.privovio.backend2.customgroup2.service.api.CustomGroupsResponse
import com.privovio.stubdata.MarketData

class CustomGroup2Web(
    private val setting: Setting,
    private val store: Store = Store.shared
) {
    /** Every member's groups. A member without seeded groups starts with one empty group. */
    class Store(marketData: MarketData) {
        internal class Groups(var version: Int, val documents: MutableList<CustomGroupDocument>, var lastNo: Int)

        private val seed = marketData.json("custom_groups.json")?.asJsonObject
        private val byMember = HashMap<Long, Groups>()

        internal fun of(memberId: Long): Groups = byMember.getOrPut(memberId) {
            val documents = seed?.getAsJsonArray(memberId.toString())?.map { it.asJsonObject }?.map { group ->
                CustomGroupDocument(group.get("docNo").asString, group.get("docName").asString, group.getAsJsonArray("stocks").map { it.asString })
            }?.toMutableList() ?: mutableListOf(CustomGroupDocument("1", DEFAULT_NAME, emptyList()))
            Groups(1, documents, documents.maxOfOrNull { it.docNo.toIntOrNull() ?: 0 } ?: 0)
        }

        companion object {
            const val DEFAULT_NAME = "自選股1"
            val shared: Store by lazy { Store(MarketData.default) }
        }
    }

    private fun <T> change(block: Store.Groups.() -> T): Result<T> = runCatching {
        val memberId = setting.identityToken.memberId.toLongOrNull() ?: throw UnauthorizedException("no member is signed in")
        synchronized(store) {
            val groups = store.of(memberId)
            groups.block()
        }
    }

    private fun Store.Groups.indexOf(docNo: String): Int =
        documents.indexOfFirst { it.docNo == docNo }.takeIf { it >= 0 } ?: throw ServerException(GROUP_NOT_FOUND, "自選股群組不存在")

    private fun Store.Groups.changed() {
        version++
    }

    suspend fun getCustomGroups(): Result<CustomGroupsResponse> = change { CustomGroupsResponse(version, documents.toList()) }

    /** ServerException 400 for a blank name. */
    suspend fun addCustomGroup(docName: String): Result<CustomGroupDocument> = change {
        if (docName.isBlank()) throw ServerException(INVALID_NAME, "群組名稱不可空白")
        val document = CustomGroupDocument((++lastNo).toString(), docName.trim(), emptyList())
        documents += document
        changed()
        document
    }

    suspend fun renameCustomGroup(docNo: String, docName: String): Result<Unit> = change {
        if (docName.isBlank()) throw ServerException(INVALID_NAME, "群組名稱不可空白")
        val index = indexOf(docNo)
        documents[index] = documents[index].copy(docName = docName.trim())
        changed()
    }

    suspend fun deleteCustomGroup(docNo: String): Result<Unit> = change {
        documents.removeAt(indexOf(docNo))
        changed()
    }

    /** Replaces a group's stocks, in the order given (a stock given twice is kept once). */
    suspend fun setCustomGroupStocks(docNo: String, stocks: List<String>): Result<Unit> = change {
        val index = indexOf(docNo)
        documents[index] = documents[index].copy(stocks = stocks.distinct())
        changed()
    }

    /** Puts the groups in the order of [docNos]; groups not named keep their order after them. */
    suspend fun sortCustomGroups(docNos: List<String>): Result<Unit> = change {
        val sorted = docNos.mapNotNull { no -> documents.firstOrNull { it.docNo == no } }
        val rest = documents.filter { it !in sorted }
        documents.clear()
        documents += sorted + rest
        changed()
    }

    private companion object {
        const val GROUP_NOT_FOUND = 404
        const val INVALID_NAME = 400
    }
}
