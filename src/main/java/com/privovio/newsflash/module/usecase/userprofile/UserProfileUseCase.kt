package com.privovio.newsflash.module.usecase.userprofile

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import java.io.File

/**
 * 取得會員資料像是名稱、圖片等資料
 */
interface UserProfileUseCase{
    /**
     * 取得會員資料，會依照會員狀態(例如暱稱更改)連動更新
     */
    fun getProfile():Flowable<UserProfile>

    /**
     * 變更會員名稱
     */
    fun changeName(newName:String):Completable

    /**
     * 變更會員圖片，回傳新的圖片路徑
     */
    fun changeAvatarImage(image: File):Single<String>

    /**
     * 重新更新手機號綁定狀態
     */
    fun refreshBindingState():Completable
}
