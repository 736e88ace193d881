package uz.gallenex.retail.ui.main.fragments.moneysend.inputcard

import android.content.SharedPreferences
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.Disposable
import uz.myid.android.sdk.Event
import uz.myid.android.sdk.InputCardRepository
import uz.myid.android.sdk.MutableLiveDataState
import uz.myid.android.sdk.PageConfig
import uz.myid.android.sdk.PageLoader
import uz.myid.android.sdk.ReceiversPagingSource
import uz.myid.android.sdk.stateInScope
import uz.myid.android.sdk.viewModelScope

class InputCardViewModel(val repository: InputCardRepository, sharedPreferences: SharedPreferences, sessionData: DeviceSession, analyticsManager: AnalyticsManager) : Disposable() {

    val analyticsManager = analyticsManager

    val loadingEvent = MutableLiveDataState<Event<Boolean>>()

    val loadingEventRaw = MutableLiveDataState<Event<Boolean>>()

    val messageEvent = MutableLiveDataState<Event<String>>()

    /**
     * This is the same instance as messageEvent, not a copy; posting to either one updates both.
     */
    val messages = messageEvent

    val progressState = MutableLiveDataState<Boolean>()

    val progress = progressState

    val errorEvent = MutableLiveDataState<Event<String>>()

    val error = errorEvent

    /**
     * Each call builds a new paging source over the same repository, so every refresh starts from
     * a fresh source.
     */
    private inner class PagingSourceFactory : Function0<ReceiversPagingSource> {
        override fun invoke(): ReceiversPagingSource {
            return ReceiversPagingSource(repository)
        }
    }

    /**
     * The paged receivers flow is held as state in viewModelScope, so its collection ends when
     * that scope is cancelled.
     */
    val receivers = PageLoader(PageConfig(10, 8, true, 10, 48), null, PagingSourceFactory()).flow.stateInScope(viewModelScope)

    /**
     * Starts as false, so the screen does not show refreshing until a refresh is set.
     */
    val refreshing = MutableLiveDataState(false)
}
