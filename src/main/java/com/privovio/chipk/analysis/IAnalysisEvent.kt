/*
 * Contract for analytics events: a name and optional string parameters.
 */
package com.privovio.chipk.analysis

interface IAnalysisEvent {
    val name: String
    val param: Map<String, String>?
}
