// Stand-in for the maker's purchase library: the kind of store product.
package com.privovio.purchase.model.product

enum class ProductType {
    Subscription
}
