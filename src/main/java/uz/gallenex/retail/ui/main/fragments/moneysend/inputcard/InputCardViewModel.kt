/*
 * Backs a screen where the user types a recipient card number or picks a saved receiver.
 * checkCardOwner looks up a card's owner through InputCardRepository, toggling busyState around
 * the call and posting the owner or an error text as one-shot Events. receivers pages saved
 * receivers from the same repository. Several public properties are aliases of one LiveData
 * object, so a value posted to one is seen through the others.
 */
package uz.gallenex.retail.ui.main.fragments.moneysend.inputcard

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.cards.model.CheckCardOwnerModel
import uz.myid.android.sdk.ActivityComponentImpl
import uz.myid.android.sdk.ApiCommonError
import uz.myid.android.sdk.ApiFailure2
import uz.myid.android.sdk.AppContainer
import uz.myid.android.sdk.InputCardApi
import uz.myid.android.sdk.P2PApiService
import uz.myid.android.sdk.Success
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.Event
import uz.myid.android.sdk.InputCardRepository
import androidx.paging.PagingConfig as PageConfig
import androidx.paging.Pager as PageLoader
import uz.myid.android.sdk.ReceiversPagingSource
import androidx.paging.cachedIn as stateInScope
import androidx.lifecycle.viewModelScope

/**
 * Only repository and analyticsManager are kept as properties; sharedPreferences and sessionData
 * are accepted but not stored.
 */
class InputCardViewModel(val repository: InputCardRepository, sharedPreferences: SharedPreferences, sessionData: DeviceSession, analyticsManager: AnalyticsManager) : ViewModel() {

    /** The screen's `ViewModelProvider(this)` builds it through the default factory from the app's graph. */
    constructor(application: Application) : this(
        ActivityComponentImpl.AppGraph.get(application).let {
            // The repository gets two Retrofit services built from the graph's shared Retrofit
            // instance, plus the application.
            InputCardRepository(it.retrofit.create(InputCardApi::class.java), application, it.retrofit.create(P2PApiService::class.java))
        },
        ActivityComponentImpl.AppGraph.get(application).preferences,
        ActivityComponentImpl.AppGraph.get(application).session,
        AppContainer.analyticsService,
    )

    /** True while a recipient card's owner is being looked up. */
    val busyState = MutableLiveData(false)

    /** The owner found for a typed card number, once per lookup. */
    val cardRecipient = MutableLiveData<Event<CheckCardOwnerModel?>>()

    /** Whether the search's clear button shows. */
    val clearVisibility = MutableLiveData(false)

    /** The receivers' search text; the list keeps the receivers that match it. */
    val searchQuery = MutableStateFlow("")

    /**
     * Returns loadingEvent itself, so observers of loading and loadingEvent share one stream.
     */
    val loading get() = loadingEvent

    /**
     * Same object as messageEvent and messages; checkCardOwner posts its failure texts here.
     */
    val errorMessage get() = messageEvent

    /** Looks up the owner of a complete card number; a failure's text goes to [errorMessage]. */
    fun checkCardOwner(cardPan: String) {
        // Set before launching; the coroutine resets it to false after handling any result type,
        // including those the when ignores.
        busyState.value = true
        viewModelScope.launch {
            when (val result = repository.checkCardOwner(cardPan)) {
                is Success -> cardRecipient.value = Event(result.data?.data)
                is ApiCommonError -> messageEvent.value = Event(result.errorMessage)
                is ApiFailure2 -> messageEvent.value = Event(result.error)
                else -> Unit
            }
            busyState.value = false
        }
    }

    fun setClearVisible(visible: Boolean) {
        // Skips the write when the value is unchanged, so observers are not notified again with
        // the same value.
        if (clearVisibility.value != visible) clearVisibility.value = visible
    }

    val analyticsManager = analyticsManager

    val loadingEvent = MutableLiveData<Event<Boolean>>()

    val loadingEventRaw = MutableLiveData<Event<Boolean>>()

    val messageEvent = MutableLiveData<Event<String>>()

    val messages = messageEvent

    val progressState = MutableLiveData<Boolean>()

    val progress = progressState

    val errorEvent = MutableLiveData<Event<String>>()

    val error = errorEvent

    private inner class PagingSourceFactory : Function0<ReceiversPagingSource> {
        override fun invoke(): ReceiversPagingSource {
            return ReceiversPagingSource(repository)
        }
    }

    /**
     * Positional PagingConfig arguments: page size 10, prefetch distance 8, placeholders on,
     * initial load 10, at most 48 items held. The factory gives each new paging generation a fresh
     * ReceiversPagingSource, and cachedIn keeps loaded pages in viewModelScope so collecting again
     * after a configuration change does not reload them.
     */
    val receivers = PageLoader(PageConfig(10, 8, true, 10, 48), null, PagingSourceFactory()).flow.stateInScope(viewModelScope)

    val refreshing = MutableLiveData(false)
}
