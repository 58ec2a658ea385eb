/*
 * One push setting as the app holds it: server id, name and on/off flag.
 */
package com.privovio.newsflash.module.repository.notifacationbranch

data class RepositoryNotificationSetting (
        val settingName: String,
        val pushSettingId: Int,
        val isNeedPush: Boolean
)
