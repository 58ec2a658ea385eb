/*
 * Base type pairing a Flurry event name with optional parameters. They are shown in logs as "a: 1
 * / b: 2", or as nothing when null.
 */
package com.privovio.newsflash.flurry

abstract class IFlurryEvent {
  abstract val event: String
  abstract val params: Map<String, String>?
  fun getParamsDebugLogcat() =
      params?.toList()?.joinToString(" / ") { "${it.first}: ${it.second}" }.orEmpty()
}

/**
 * With duplicate keys, the later pair wins.
 */
fun toFlurryEventMap(vararg params: Pair<String, String>): Map<String, String> = mutableMapOf(*params)
