/*
 * Reads and updates the member's profile: name and avatar changes, plus a fresh read of the
 * binding state.
 */
package com.privovio.newsflash.module.repository.userprofile

import io.reactivex.Completable
import io.reactivex.Single
import java.io.File

/**
 * 會員資料
 */
interface UserProfileRepository {

    fun getData(): Single<RepositoryUserProfile>

    fun changeName(newName: String): Completable

    /**
     * 回傳新的頭像路徑
     */
    fun changeAvatarImage(image: File): Single<String>

    fun refreshBindingState(): Single<RepositoryUserProfile>
}
