/*
 * Sends an event to one backend and returns the same event, so calls can be chained.
 */
package com.privovio.chipk.analysis

fun IAnalysisEvent.logFlurry() = apply {
    AnalysisPlatform.Flurry.log(this)
}

fun IAnalysisEvent.logFirebase() = apply {
    AnalysisPlatform.Firebase.log(this)
}

fun IAnalysisEvent.logCmoney() = apply {
    AnalysisPlatform.Cmoney.log(this)
}
