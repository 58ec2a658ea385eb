/*
 * Holds what the basic information tab shows; by default the data is EMPTY and isEmerging is
 * false.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.basicinformation

import com.privovio.newsflash.module.usecase.basicinformation.BasicInformation

data class BasicInformationViewState(
    val data: BasicInformation = BasicInformation.EMPTY,
    val isEmerging: Boolean = false
)
