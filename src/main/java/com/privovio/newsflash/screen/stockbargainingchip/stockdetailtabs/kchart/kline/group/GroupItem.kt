/*
 * Describes one group button with its selection and enabled state.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.group

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.group.Group

data class GroupItem(
    val tag: String,
    val name: String,
    val isSelected: Boolean,
    val isEnabled: Boolean
) {
    companion object {
        // UI顯示的預設群組按鈕
        val DEFAULT: List<GroupItem> = Group.values().mapIndexed { index, group ->
            GroupItem(
                tag = group.tag,
                name = group.groupName,
                isSelected = index == 0,// 第一個群組選擇
                isEnabled = true
            )
        }
    }
}
