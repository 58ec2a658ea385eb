package com.privovio.newsflash.screen.rooteditcustomgroup.editcustomgroup

/**
 * 共同編輯群組的item data
 *
 * @param customGroupId 共同編輯群組id
 * @param customGroupName 共同編輯群組名稱
 */
data class EditCustomGroupItem(val customGroupId: String, val customGroupName: String)
