package com.privovio.newsflash.flurry

abstract class IFlurryEvent {
  abstract val event: String
  abstract val params: Map<String, String>?
  fun getParamsDebugLogcat() =
      params?.toList()?.joinToString(" / ") { "${it.first}: ${it.second}" }.orEmpty()
}
