/*
 * Holds the filter setting in a BehaviorProcessor, so each subscriber gets the current value at
 * once and then every later saved value. A save reaches the processor only after the repository
 * write completes.
 */
package com.privovio.newsflash.module.usecase.forum.filter

import com.privovio.newsflash.module.repository.forum.filter.ForumFilterRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

class ForumFilterUseCaseImpl(
    private val forumFilterRepository: ForumFilterRepository
) : ForumFilterUseCase {
    /**
     * The repository is read only here, once, at construction.
     */
    private val isFilterNonBindPhoneAuthorProcessor =
        BehaviorProcessor.createDefault(forumFilterRepository.isFilterNonBindPhoneAuthor())

    override fun isFilterNonBindPhoneAuthor(): Flowable<Boolean> {
        return isFilterNonBindPhoneAuthorProcessor.hide()
    }

    override fun setIsFilterNonBindPhoneAuthor(enabled: Boolean): Completable {
        // The save is lazy: nothing is written until subscription, and each subscription writes
        // again.
        return Completable.fromCallable {
            forumFilterRepository.setIsFilterNonBindPhoneAuthor(enabled)
        }.doOnComplete {
            isFilterNonBindPhoneAuthorProcessor.offer(enabled)
        }
    }
}
