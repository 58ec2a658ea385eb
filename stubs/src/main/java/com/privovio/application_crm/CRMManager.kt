// Stand-in for the maker's customer-service (CRM) chat library: the chat itself is not rebuilt; the chat address
// points at the stand-in server (system property newsflash.server.url, set when that server starts).
package com.privovio.application_crm

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class CRMManager private constructor() {

    companion object {
        const val SERVER_URL_PROPERTY = "newsflash.server.url"

        private val shared by lazy { CRMManager() }

        fun getInstance(): CRMManager = shared
    }

    /** The live-chat address for a paid or a free member; fails when no server address is set. */
    suspend fun createLiveChatUrl(isPaid: Boolean): Result<String> = runCatching {
        val server = System.getProperty(SERVER_URL_PROPERTY)?.toHttpUrlOrNull()
            ?: throw IllegalStateException("$SERVER_URL_PROPERTY is not set to a server address")
        server.newBuilder()
            .addPathSegments("crm/livechat")
            .addQueryParameter("paid", isPaid.toString())
            .build()
            .toString()
    }
}
