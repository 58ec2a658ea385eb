/*
 * Pairs a row type with loaded basic information; title and value are recomputed on every read.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.basicinformation

import com.privovio.newsflash.module.usecase.basicinformation.BasicInformation

data class PropertyItem(
    val type: PropertyType,
    val item: BasicInformation
) {
    val title: String
        get() = type.title
    val value: String
        get() = type.getValue(item)
}
