/*
 * Declares a source that emits the custom group list as a Flow whenever it changes.
 */
package com.privovio.newsflash.module.usecase.customgroup.adapter

import com.privovio.newsflash.module.usecase.customgroup.CustomGroup
import kotlinx.coroutines.flow.Flow

interface CustomGroupFlowProvider {

    val customGroups: Flow<List<CustomGroup>>
}
