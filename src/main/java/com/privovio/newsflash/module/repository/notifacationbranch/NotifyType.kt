/*
 * Maps each alert kind, for the custom-group and inventory stock groups plus one all-stocks
 * branch, to the server's pushSettingId used when reading and updating settings.
 */
package com.privovio.newsflash.module.repository.notifacationbranch

enum class NotifyType(val settingId: Int) {
    // 自選股
    CUSTOM_GROUP_NEW_HIGH(settingId = 54),
    CUSTOM_GROUP_N_MONTH_HIGH(settingId = 55),
    CUSTOM_GROUP_GROWING(settingId = 56),
    CUSTOM_GROUP_SOARING(settingId = 57),
    CUSTOM_GROUP_NEW_RELEASE(settingId = 58),

    //全觸價分支
    ALL_NEW_HIGH(settingId = 103),

    // 庫存
    INVENTORY_NEW_HIGH(settingId = 59),
    INVENTORY_N_MONTH_HIGH(settingId = 60),
    INVENTORY_GROWING(settingId = 61),
    INVENTORY_SOARING(settingId = 62),
    INVENTORY_NEW_RELEASE(settingId = 63),
}
