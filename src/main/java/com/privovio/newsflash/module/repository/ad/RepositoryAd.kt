/*
 * Models an ad result: either nothing to show, or an ad with an image, two button texts, a name,
 * and a redirect of one of two URL kinds.
 */
package com.privovio.newsflash.module.repository.ad

sealed class RepositoryAd {
    object Empty : RepositoryAd()
    data class Show(
        val imageUrl: String,
        val type: RedirectType,
        val negative: String,
        val positive: String,
        val name: String
    ) : RepositoryAd() {
        /**
         * Being sealed, a `when` over it must handle both Url and ExternalUrl.
         */
        sealed class RedirectType {
            data class Url(
                val url: String
            ) : RedirectType()

            data class ExternalUrl(
                val url: String
            ) : RedirectType()
        }
    }
}
