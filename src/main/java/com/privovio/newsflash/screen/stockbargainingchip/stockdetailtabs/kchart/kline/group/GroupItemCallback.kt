/*
 * Lets DiffUtil match group rows across updates, pairing by tag and then comparing whole items
 * with equals.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.group

import androidx.recyclerview.widget.DiffUtil

/**
 * 副圖群組比較：tag 相同即同一個群組
 */
class GroupItemCallback : DiffUtil.ItemCallback<GroupItem>() {

    override fun areItemsTheSame(oldItem: GroupItem, newItem: GroupItem): Boolean {
        return oldItem.tag == newItem.tag
    }

    /**
     * A false result makes DiffUtil report the row as changed so it is rebound.
     */
    override fun areContentsTheSame(oldItem: GroupItem, newItem: GroupItem): Boolean {
        return oldItem == newItem
    }
}
