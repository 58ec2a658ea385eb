/*
 * Builds the notification settings screen state and writes toggles back through
 * NotificationSettingUseCase. At construction it loads two default switch rows, replaces each
 * row's enabled flag with the stored value, and publishes the resulting list through state.
 * updateNotification saves one type's flag, then copies the current state with only the matching
 * switch changed. Reads and writes run on the io scheduler and touch _state on the main thread,
 * and every subscription is held in disposables until onCleared.
 */
package com.privovio.newsflash.screen.notificationconsole

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.newsflash.module.usecase.notificationsetting.NotificationSettingUseCase
import com.privovio.newsflash.module.usecase.notificationsetting.NotificationType
import com.privovio.valuek.screen.notificationconsole.NotificationConsoleViewState
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class NotificationConsoleViewModel(
    private val notificationSettingUseCase: NotificationSettingUseCase
) : ViewModel() {

    private val disposables by lazy { CompositeDisposable() }
    /**
     * The state starts as a default NotificationConsoleViewState, so observers see a value before
     * loading finishes.
     */
    private val _state by lazy { MutableLiveData(NotificationConsoleViewState()) }
    val state: LiveData<NotificationConsoleViewState>
        get() = _state

    /**
     * The non-null assertion holds because _state is created with an initial value and is only
     * ever assigned non-null states in this class.
     */
    private val currentState: NotificationConsoleViewState
        get() = _state.value!!

    init {
        // The loaded list replaces the whole state with a new NotificationConsoleViewState that
        // holds only items, rather than a copy of the previous state.
        getNotificationSetting()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { items -> _state.value = NotificationConsoleViewState(items = items) }
            )
            .addTo(disposables)
    }

    /**
     * Toggle [NotificationType].
     *
     * @param enabled true open, false close.
     */
    fun updateNotification(
        notificationType: NotificationType,
        enabled: Boolean
    ) {
        // The state changes only in onComplete, so the shown switch moves only after setEnabled
        // finishes.
        notificationSettingUseCase.setEnabled(
            notificationType,
            enabled
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = {
                    val newItems = currentState.items.map {
                        when {
                            // For example, updateNotification(ALL_NEW_HIGH, false) copies the
                            // first row with enabled = false, and the CUSTOM_GROUP_NEW_RELEASE row
                            // passes through unchanged.
                            it is ViewItem.Switch && it.pushType == notificationType -> it.copy(
                                enabled = enabled
                            )
                            else -> it
                        }
                    }
                    _state.value = currentState.copy(items = newItems)
                }
            )
            .addTo(disposables)
    }

    /**
     * The enabled = true values below are defaults that each getEnabled result overwrites. concat
     * subscribes to the reads one after another, so the emitted list keeps this order, and toList
     * gathers them into one list.
     */
    private fun getNotificationSetting(): Single<List<ViewItem>> =
        listOf(
            ViewItem.Switch(
                title = "營收創新高",
                pushType = NotificationType.ALL_NEW_HIGH,
                enabled = true
            ),
            ViewItem.Switch(
                title = "自選股營收新公布",
                pushType = NotificationType.CUSTOM_GROUP_NEW_RELEASE,
                enabled = true
            )
        ).map { item ->
            notificationSettingUseCase.getEnabled(type = item.pushType)
                .map { isEnable ->
                    val viewItem: ViewItem =
                        item.copy(enabled = isEnable)
                    // The explicit ViewItem type widens the Switch, so the concatenated result is
                    // a List<ViewItem>.
                    viewItem
                }
        }.let { observables ->
            Single.concat(observables)
                .subscribeOn(Schedulers.io())
                .toList()
                .map { it.toList() }
        }

    /**
     * Disposing first stops pending loads or writes from assigning _state after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
