/*
 * Lists the MACD load types: each period has a plain form and an ORIGINAL_ form, which map to the
 * same repository period and are told apart by isOriginal.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.macd

import com.privovio.newsflash.module.repository.kchart.subchart.macd.RepositoryMacdType

enum class UseCaseMacdType {
    DAY,
    ORIGINAL_DAY,
    WEEK,
    ORIGINAL_WEEK,
    MONTH,
    ORIGINAL_MONTH
}

//about macd data load type extensions in use case

fun UseCaseMacdType.toRepositoryMacdType(): RepositoryMacdType {
    // For example, both WEEK and ORIGINAL_WEEK become RepositoryMacdType.WEEK; because this when
    // must cover every constant, a new constant will not compile until it is given a branch.
    return when (this) {
        UseCaseMacdType.DAY, UseCaseMacdType.ORIGINAL_DAY -> RepositoryMacdType.DAY
        UseCaseMacdType.WEEK, UseCaseMacdType.ORIGINAL_WEEK -> RepositoryMacdType.WEEK
        UseCaseMacdType.MONTH, UseCaseMacdType.ORIGINAL_MONTH -> RepositoryMacdType.MONTH
    }
}

fun UseCaseMacdType.isOriginal(): Boolean {
    return this == UseCaseMacdType.ORIGINAL_DAY || this == UseCaseMacdType.ORIGINAL_WEEK || this == UseCaseMacdType.ORIGINAL_MONTH
}
