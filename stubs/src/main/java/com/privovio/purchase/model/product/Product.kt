// Stand-in for the maker's purchase library: a store product the app sells.
package com.privovio.purchase.model.product

data class Product(
    val productId: String,
    val type: ProductType
)
