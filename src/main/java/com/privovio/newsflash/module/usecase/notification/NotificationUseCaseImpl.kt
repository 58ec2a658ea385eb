/*
 * Keeps the notification list and the unread count as states in two BehaviorProcessors. Each
 * repository call returns a Completable that pushes loading, finished or error states into them,
 * but only once it is subscribed. Refreshing loads from base id 0 and replaces the list. Loading
 * more uses the last shown id as the base and appends the new page. Marking a notify as read
 * changes the local list only after the repository completes. The getters hand out the processors
 * themselves, so a new subscriber gets the latest state at once.
 */
package com.privovio.newsflash.module.usecase.notification

import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.repository.notification.NotificationRepository
import com.privovio.newsflash.module.repository.notification.RepositoryNotify
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

class NotificationUseCaseImpl(
    private val repository: NotificationRepository
) : NotificationUseCase {

    companion object {
        /**
         * Count requested from the repository for each page.
         */
        const val PAGE_SIZE = 20
    }

    /**
     * Seeded with defaults, so subscribers see a state before any load.
     */
    private val notifyStateProcessor = BehaviorProcessor.createDefault(NotifyState())
    private val unreadCountStateProcessor = BehaviorProcessor.createDefault(UnreadCountState())

    /**
     * Falls back to a fresh default only when the processor holds no value.
     */
    private val notifyState: NotifyState
        get() = notifyStateProcessor.value ?: NotifyState()

    /**
     * Loads the newest page; once shown, every notify in it counts as seen.
     */
    override fun refreshNotifies(): Completable {
        // Once the first page loads, the unread count is set to 0 with no repository call.
        return loadNotifies(baseNotifyId = 0L, previous = emptyList())
            .doOnComplete { unreadCountStateProcessor.onNext(UnreadCountState(WorkingState.Finished, 0)) }
    }

    /**
     * Appends the page after the last notify shown.
     */
    override fun loadMoreNotifies(): Completable {
        // The defer reads the list at subscription time, so a page loaded between the call and the
        // subscription is included.
        return Completable.defer {
            val notifies = notifyState.notifies
            val last = notifies.lastOrNull() ?: return@defer refreshNotifies()
            // For example, if the last shown id is 120, this asks for 20 notifies from base 120
            // and appends them to the current list.
            loadNotifies(baseNotifyId = last.id, previous = notifies)
        }
    }

    override fun readNotify(notifyId: Long, isSpecific: Boolean): Completable {
        return repository.readNotify(notifyId, isSpecific)
            .doOnComplete {
                // State is read at completion time; if no notify has this id, an unchanged copy is
                // still emitted.
                val state = notifyState
                notifyStateProcessor.onNext(
                    state.copy(notifies = state.notifies.map {
                        if (it.id == notifyId) it.copy(isRead = true) else it
                    })
                )
            }
    }

    override fun refreshUnreadCount(): Completable {
        // Loading and error keep the previous count, and success replaces it.
        return repository.getUnreadCount()
            .doOnSubscribe {
                val current = unreadCountStateProcessor.value ?: UnreadCountState()
                unreadCountStateProcessor.onNext(current.copy(workingState = WorkingState.Loading))
            }
            .doOnSuccess { unreadCountStateProcessor.onNext(UnreadCountState(WorkingState.Finished, it)) }
            .doOnError {
                val current = unreadCountStateProcessor.value ?: UnreadCountState()
                unreadCountStateProcessor.onNext(current.copy(workingState = WorkingState.Error(throwable = it)))
            }
            .ignoreElement()
    }

    override fun getUnreadCount(): Flowable<UnreadCountState> = unreadCountStateProcessor

    override fun getNotifies(): Flowable<NotifyState> = notifyStateProcessor

    /**
     * Success builds the list from the previous list passed in plus the page, and error keeps the
     * current list.
     */
    private fun loadNotifies(baseNotifyId: Long, previous: List<Notify>): Completable {
        return repository.getNotifies(baseNotifyId, PAGE_SIZE)
            .doOnSubscribe { notifyStateProcessor.onNext(notifyState.copy(workingState = WorkingState.Loading)) }
            .doOnSuccess { page ->
                notifyStateProcessor.onNext(
                    NotifyState(
                        workingState = WorkingState.Finished,
                        notifies = previous + page.map { it.toNotify() }
                    )
                )
            }
            .doOnError {
                notifyStateProcessor.onNext(notifyState.copy(workingState = WorkingState.Error(throwable = it)))
            }
            .ignoreElement()
    }

    /**
     * Type is mapped by enum name, so valueOf throws IllegalArgumentException if Notify.NotifyType
     * lacks that name.
     */
    private fun RepositoryNotify.toNotify() = Notify(
        id = notifyId,
        channelId = channelId,
        isNew = isNew,
        title = title,
        content = content,
        articleId = articleId,
        imageUrl = imageUrl,
        isRead = isRead,
        isSpecific = isSpecific,
        timeInSecond = timeInSecond,
        type = Notify.NotifyType.valueOf(type.name)
    )
}
