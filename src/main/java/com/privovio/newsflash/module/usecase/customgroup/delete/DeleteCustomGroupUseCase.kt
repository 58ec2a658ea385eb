/*
 * Contract for deleting one custom group by id and receiving the resulting list.
 */
package com.privovio.newsflash.module.usecase.customgroup.delete

import com.privovio.newsflash.module.usecase.customgroup.CustomGroup

interface DeleteCustomGroupUseCase {

    suspend operator fun invoke(groupId: String): Result<List<CustomGroup>>
}
