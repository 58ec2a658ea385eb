/*
 * One dated retail volume entry; null volume means unparseable source text.
 */
package com.privovio.newsflash.module.repository.kchart.subchart.retailvolume

import java.util.Calendar

data class RepositoryRetailVolume(
    val date: Calendar,
    val retailVolume: Long?
)
