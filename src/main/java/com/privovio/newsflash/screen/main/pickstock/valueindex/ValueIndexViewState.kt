/*
 * Holds the three return figures copied from day information.
 */
package com.privovio.newsflash.screen.main.pickstock.valueindex

data class ValueIndexViewState(val longTermReturn: Double, val thisPeriodReturn: Double, val yearlyReturn: Double)
