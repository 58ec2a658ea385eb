/*
 * Serves the user profile by combining values cached in NewsFlashPrefs with remote calls, each
 * bridged from a suspending call to RxJava through rxSingle. Edits go to the server first and are
 * written to the preferences only after it reports success, also stamping profileModifyTime.
 * refreshBindingState re-reads the cellphone binding, stores it, then rebuilds the profile through
 * getData.
 */
package com.privovio.newsflash.module.repository.userprofile

import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.newsflash.internal.RequestFailedException
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.repository.kol.KolRepository
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import java.io.File

/**
 * @see UserProfileRepository
 */
class UserProfileRepositoryImpl(
    private val newsFlashPrefs: NewsFlashPrefs,
    private val commonWeb: CommonWeb,
    private val cellphoneWeb: CellphoneWeb,
    private val kolRepository: KolRepository
) : UserProfileRepository {

    override fun getData(): Single<RepositoryUserProfile> {
        // The channel id is read when getData is called, while the other fields are read later,
        // when the KOL check emits.
        val userId = newsFlashPrefs.memberChannelId
        return rxSingle {
            // A failed lookup is rethrown, so the Single errors instead of emitting a profile.
            kolRepository.isKol(userId).getOrThrow()
        }.map { isKol ->
            RepositoryUserProfile(
                userName = newsFlashPrefs.memberName,
                avatarImagePath = newsFlashPrefs.avatarImagePath,
                userAccount = newsFlashPrefs.userAccount,
                accountUserId = userId,
                createTime = newsFlashPrefs.memberRegisterTime,
                isLoginAsGuest = newsFlashPrefs.isLoginAsGuest,
                hasBindCellphone = newsFlashPrefs.hasBindCellphone,
                userEmail = newsFlashPrefs.userEmail,
                isVipUser = isKol
            )
        }
    }

    override fun changeName(newName: String): Completable {
        return rxSingle {
            commonWeb.changeNickname(newUserNickName = newName).getOrThrow()
        }.flatMapCompletable {
            // A null isSuccess counts as failure, like false.
            if (it.isSuccess == true) {
                Completable.complete()
            } else {
                Completable.error(RequestFailedException())
            }
        }.doOnComplete {
            // Runs only after the success check passes, so a rejected rename leaves the cached
            // name untouched.
            newsFlashPrefs.memberName = newName
            newsFlashPrefs.profileModifyTime = getCurrentTimeInMillis()
        }
    }

    override fun changeAvatarImage(image: File): Single<String> {
        return rxSingle {
            commonWeb.changeUserImage(newImage = image, needProcessImage = false).getOrThrow()
        }.map {
            if (it.isSuccess == true) {
                // A successful reply without a path stores an empty string as the avatar path.
                it.imagePath.orEmpty()
            } else {
                throw RequestFailedException()
            }
        }.doOnSuccess { newImagePath ->
            newsFlashPrefs.avatarImagePath = newImagePath
            newsFlashPrefs.profileModifyTime = getCurrentTimeInMillis()
        }
    }

    override fun refreshBindingState(): Single<RepositoryUserProfile> {
        return rxSingle {
            cellphoneWeb.getAccountInfo().getOrThrow()
        }.doOnSuccess {
            // A null or empty cellphone is stored as unbound.
            newsFlashPrefs.hasBindCellphone = !it.cellphone.isNullOrEmpty()
        }.flatMap {
            // getData runs after the flag is stored, so the rebuilt profile reflects it.
            getData()
        }
    }

    /**
     * 取得當下時間（毫秒）
     */
    private fun getCurrentTimeInMillis(): Long {
        return System.currentTimeMillis()
    }
}
