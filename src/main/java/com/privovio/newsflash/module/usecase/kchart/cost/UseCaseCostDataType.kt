/*
 * Names the cost data kinds: one weekly kind and two daily variants.
 */
package com.privovio.newsflash.module.usecase.kchart.cost

sealed class UseCaseCostDataType {

    object Week : UseCaseCostDataType()

    sealed class Day : UseCaseCostDataType() {

        object Normal : Day()

        object Original : Day()
    }
}
