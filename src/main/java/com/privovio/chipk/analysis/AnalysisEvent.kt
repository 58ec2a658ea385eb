/*
 * Holds an analytics event as a name plus optional string parameters, built from a map or pairs.
 */
package com.privovio.chipk.analysis

class AnalysisEvent(name: String, param: Map<String, String>?) : IAnalysisEvent {
    override val name: String = name
    override val param: Map<String, String>? = param

    constructor(name: String, vararg pairs: Pair<String, String>) : this(name, pairs.toMap())
}
