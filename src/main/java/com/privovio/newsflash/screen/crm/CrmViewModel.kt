package com.privovio.newsflash.screen.crm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.application_crm.CRMManager
import com.privovio.newsflash.module.event.Event
import com.privovio.newsflash.module.repository.auth.AuthStatusRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CrmViewModel(
    private val authStatusRepository: AuthStatusRepository,
    private val crmManager: CRMManager
) : ViewModel() {

    /**
     * The one event is replayed, so a screen that starts collecting after the reply still gets it;
     * the Event wrapper lets only the first collector handle it.
     */
    private val _event = MutableSharedFlow<Event<CrmViewEvent>>(replay = 1)
    val event: SharedFlow<Event<CrmViewEvent>> = _event.asSharedFlow()

    init {
        // Runs once per ViewModel, so a recreated activity does not repeat the request.
        viewModelScope.launch(Dispatchers.IO) {
            // Any failure, including one returned in createLiveChatUrl's Result, becomes
            // RequestFailed.
            val event = try {
                val authStatus = authStatusRepository.getDataFromServer()
                CrmViewEvent.RequestSuccess(
                    crmManager.createLiveChatUrl(
                        !authStatus.isFree()
                    ).getOrThrow()
                )
            } catch (e: Throwable) {
                CrmViewEvent.RequestFailed(e)
            }
            _event.emit(Event(event))
        }
    }
}
