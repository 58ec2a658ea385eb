/*
 * Maps each subscription plan to a billing Product and to a Flurry tag. Each constant reads its
 * own product id from Firebase Remote Config under a plan-specific key, and always builds a
 * Subscription product. The constructor string is the tag passed to both purchase events, so a
 * plan's start and completion events carry the same value.
 */
package com.privovio.newsflash.screen.iab

import com.privovio.newsflash.fcm.RemoteConfigKey
import com.privovio.newsflash.fcm.getString
import com.privovio.newsflash.flurry.FlurryEvent
import com.privovio.purchase.model.product.Product
import com.privovio.purchase.model.product.ProductType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

enum class InAppBillingProduct(val flurryEvent: String) {
    ONE_YEAR("year") {
        override fun toProduct(remoteConfig: FirebaseRemoteConfig): Product {
            val productId = remoteConfig.getString(RemoteConfigKey.ONE_YEAR_PRODUCT_ID)
            return Product(productId, ProductType.Subscription)
        }
    },
    HALF_YEAR("half_year") {
        override fun toProduct(remoteConfig: FirebaseRemoteConfig): Product {
            val productId = remoteConfig.getString(RemoteConfigKey.HALF_YEAR_PRODUCT_ID)
            return Product(productId, ProductType.Subscription)
        }
    },
    ONE_MONTH("month") {
        override fun toProduct(remoteConfig: FirebaseRemoteConfig): Product {
            val productId = remoteConfig.getString(RemoteConfigKey.ONE_MONTH_PRODUCT_ID)
            return Product(productId, ProductType.Subscription)
        }
    };

    fun logPurchase() {
        FlurryEvent.IAB.Purchase(flurryEvent).logEvent()
    }

    fun logPurchaseDone() {
        FlurryEvent.IAB.PurchaseDone(flurryEvent).logEvent()
    }

    /**
     * Reads the id when called, so the returned Product follows whatever values Remote Config
     * currently holds.
     */
    abstract fun toProduct(remoteConfig: FirebaseRemoteConfig): Product
}
