/*
 * Keeps one shared user profile stream backed by a BehaviorProcessor. Subscribing to getProfile
 * starts a repository fetch that fills the stream, and changeName, changeAvatarImage and
 * refreshBindingState each patch the latest value after their repository call succeeds. Every
 * write goes through offerNewProfile, so a patch has an effect only once a profile has been
 * emitted.
 */
package com.privovio.newsflash.module.usecase.userprofile

import com.privovio.newsflash.module.repository.userprofile.UserProfileRepository
import com.jakewharton.rx.replayingShare

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.io.File

class UserProfileUseCaseImpl(private val userProfileRepository: UserProfileRepository)
    : UserProfileUseCase{
    /**
     * 存放消息的載體
     */
    private val userProfileProcessor by lazy {
        BehaviorProcessor.create<UserProfile>()
    }

    /**
     * Holds the running fetch so that cancelling the shared stream can dispose of it; each new
     * upstream subscription replaces it.
     */
    private var fetchDisposable:Disposable? = null

    private val userProfileFlowable by lazy {
        // replayingShare keeps one upstream subscription for all subscribers and replays the last
        // profile to late ones, so the fetch starts only for the first subscriber and is disposed
        // when the last one leaves.
        userProfileProcessor
            .hide()
            .onBackpressureLatest()
            .doOnSubscribe {
                fetchDisposable = fetchUserProfile()
            }
            .doOnCancel {
                fetchDisposable?.dispose()
            }
            .replayingShare()
    }

    override fun getProfile(): Flowable<UserProfile> {
        return userProfileFlowable
    }

    override fun changeName(newName: String): Completable {
        return userProfileRepository
            .changeName(newName)
            .doOnComplete {
                // Runs only after the repository completes; if no profile exists yet, copy on null
                // gives null and nothing is emitted.
                offerNewProfile {
                    it?.copy(name = newName)
                }
            }
    }

    override fun changeAvatarImage(image: File): Single<String> {
        return userProfileRepository.changeAvatarImage(image)
            .doOnSuccess { newImagePath ->
                if (newImagePath.isNotEmpty()) {
                    // An empty path leaves the cached profile unchanged, but the Single still
                    // emits that path to the caller.
                    offerNewProfile {
                        it?.copy(avatarImage = newImagePath)
                    }
                }
            }
    }

    override fun refreshBindingState(): Completable {
        return userProfileRepository.refreshBindingState()
            .doOnSuccess { refreshed ->
                offerNewProfile {
                    // Only the binding flag is taken from the refreshed result; ignoreElement then
                    // drops the value and returns a Completable.
                    it?.copy(hasBindCellphone = refreshed.hasBindCellphone)
                }
            }
            .ignoreElement()
    }

    /**
     * 取得會員資料
     */
    private fun fetchUserProfile() = userProfileRepository.getData()
        .subscribeOn(Schedulers.io())
        .subscribeBy(onSuccess = {
            offerNewProfile { _ ->
                UserProfile(
                    name = it.userName,
                    avatarImage = it.avatarImagePath,
                    channelId = it.accountUserId,
                    showAccount = it.userAccount,
                    registerTime = it.createTime,
                    isGuest = it.isLoginAsGuest,
                    hasBindCellphone = it.hasBindCellphone,
                    email = it.userEmail,
                    isKol = it.isVipUser
                )
            }
        })

    /**
     * 透過提供transform透過上一次會員資訊(or null)進行推送至subscriber
     */
    private fun offerNewProfile(transform:(UserProfile?) -> UserProfile?){
        // The processor value is null until the first fetch succeeds; a null result from transform
        // means nothing is emitted.
        val newClassroom = transform(userProfileProcessor.value)
        newClassroom?.apply {
            userProfileProcessor.offer(newClassroom)
        }
    }
}
