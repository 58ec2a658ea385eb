package com.privovio.newsflash.module.usecase.customgroup.adapter

import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.newsflash.module.usecase.customgroup.CustomGroup

/**
 * Maps library fields: docNo to id, docName to name, stockList to commodityIds.
 */
fun CustomGroupData.toCustomGroup(): CustomGroup {
    return CustomGroup(
        id = docNo,
        name = docName,
        commodityIds = stockList
    )
}
