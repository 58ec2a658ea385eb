/*
 * Finds which PostAbilityGroup the current user falls into by checking, in order, a bound
 * cellphone, the email whitelist and paid status, and it stops at the first match. Only the first
 * profile emitted is used, so later profile updates do not change this result. The chosen group is
 * wrapped in PostAbility together with the profile's cellphone flag.
 */
package com.privovio.newsflash.module.usecase.forum.postability

import com.privovio.newsflash.module.usecase.auth.GetAuthStatusUseCase
import com.privovio.newsflash.module.usecase.forum.emailwithelist.EmailWhitelistUseCase
import com.privovio.newsflash.module.usecase.userprofile.UserProfileUseCase

import io.reactivex.Single

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.rx2.rxSingle

internal class PostAbilityUseCaseImpl(
    private val userProfileUseCase: UserProfileUseCase,
    private val emailWhitelistUseCase: EmailWhitelistUseCase,
    val getAuthStatusUseCase: GetAuthStatusUseCase
) : PostAbilityUseCase {

    override operator fun invoke(): Single<PostAbility> {
        // If the profile stream completes without emitting, flatMapSingle on the empty Maybe
        // signals NoSuchElementException to the caller.
        return userProfileUseCase.getProfile()
            .firstElement()
            .flatMapSingle { user ->
                if (user.hasBindCellphone) {
                    Single.just(PostAbilityGroup.BindCellphone)
                } else {
                    // A whitelist lookup error counts as not whitelisted, so the flow falls
                    // through to the paid check instead of failing.
                    emailWhitelistUseCase.isInWhitelist(user.email)
                        .onErrorReturnItem(false)
                        .flatMap { isInWhitelist ->
                            if (isInWhitelist) {
                                Single.just(PostAbilityGroup.WhitelistEmail)
                            } else {
                                // rxSingle bridges the suspending auth status call into Rx. A
                                // failure here, or a run past one second, yields Timeout, which
                                // still allows posting.
                                rxSingle {
                                    val isPaid =
                                        !getAuthStatusUseCase.invoke().isFree() // true:付費, false: 免費
                                    isPaid
                                }
                                    .map { isPaid ->
                                        if (isPaid) {
                                            PostAbilityGroup.ServiceWhitelist
                                        } else if (user.isGuest) {
                                            PostAbilityGroup.Guest
                                        } else {
                                            PostAbilityGroup.Default
                                        }
                                    }
                                    .timeout(1, TimeUnit.SECONDS)
                                    .onErrorReturnItem(PostAbilityGroup.Timeout)
                            }
                        }
                }
                    .map { group ->
                        PostAbility(group = group, hasBindCellphone = user.hasBindCellphone)
                    }
            }
    }
}
