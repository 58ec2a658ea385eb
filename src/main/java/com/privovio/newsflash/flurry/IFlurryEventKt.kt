@file:JvmName("IFlurryEventKt")

package com.privovio.newsflash.flurry

/**
 * A duplicate key keeps the last value: ("a" to "1", "a" to "2") gives {a=2}.
 */
fun toFlurryEventMap(vararg params: Pair<String, String>): Map<String, String> = mutableMapOf(*params)
