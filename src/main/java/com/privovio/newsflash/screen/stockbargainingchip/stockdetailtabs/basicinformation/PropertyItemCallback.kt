/*
 * Drives DiffUtil for basic-information rows; once two rows share a type, equals on the whole
 * PropertyItem decides whether that row is rebound in place.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.basicinformation

import androidx.recyclerview.widget.DiffUtil

/**
 * 基本資料列比較：同一種資料即同一列
 */
class PropertyItemCallback : DiffUtil.ItemCallback<PropertyItem>() {

    override fun areItemsTheSame(oldItem: PropertyItem, newItem: PropertyItem): Boolean {
        return oldItem.type == newItem.type
    }

    override fun areContentsTheSame(oldItem: PropertyItem, newItem: PropertyItem): Boolean {
        return oldItem == newItem
    }
}
