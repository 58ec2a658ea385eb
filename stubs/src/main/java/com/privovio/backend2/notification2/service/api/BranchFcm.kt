// Stand-in for the maker's backend2 client (notification service v2): one push category setting.
package com.privovio.backend2.notification2.service.api

data class BranchFcm(
    val pushSettingId: Int?,
    val settingName: String?,
    val isNeedPush: Boolean?
)
