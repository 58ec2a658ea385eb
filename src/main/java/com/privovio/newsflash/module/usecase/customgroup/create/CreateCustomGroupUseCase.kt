/*
 * Contract for creating a named custom group and receiving the resulting group list.
 */
package com.privovio.newsflash.module.usecase.customgroup.create

import com.privovio.newsflash.module.usecase.customgroup.CustomGroup

interface CreateCustomGroupUseCase {

    suspend operator fun invoke(name: String): Result<List<CustomGroup>>
}
