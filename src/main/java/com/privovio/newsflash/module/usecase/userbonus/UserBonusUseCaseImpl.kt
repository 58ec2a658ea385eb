/*
 * Gets the bonus from the repository and maps it to its integer value; repository errors pass
 * through the returned Single unchanged.
 */
package com.privovio.newsflash.module.usecase.userbonus

import com.privovio.newsflash.module.repository.userbonus.UserBonusRepository

import io.reactivex.Single

class UserBonusUseCaseImpl(private val userBonusRepository: UserBonusRepository) :
    UserBonusUseCase {
    override fun invoke(): Single<Int> {
        return userBonusRepository.getBonus()
            .map {
                it.value
            }
    }
}
