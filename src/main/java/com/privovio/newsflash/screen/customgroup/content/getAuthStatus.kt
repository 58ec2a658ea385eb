package com.privovio.newsflash.screen.customgroup.content

import com.privovio.newsflash.module.repository.auth.AuthStatusRepository
import com.privovio.newsflash.module.repository.auth.MemberAuthStatus

import kotlinx.coroutines.rx2.await

/**
 * 取得會員驗證狀態
 */
internal suspend fun getAuthStatus(): MemberAuthStatus =
    AuthStatusRepository.getMemberAuthStatus().await()
