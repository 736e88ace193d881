/*
 * Backs the card-to-card screen. It pages the recent receivers, removes or renames a receiver, and
 * checks who owns a card number. Remove and rename run in scope, raise isLoading around the
 * repository call, and report the outcome as one-shot Events. checkCardOwner suspends and
 * publishes either the owner model or a message.
 */
package uz.gallenex.retail.ui.main.fragments.p2p

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.p2p.model.RenameRecentRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.CheckCardOwnerModel
import uz.myid.android.sdk.CardPagingSource
import uz.myid.android.sdk.CardToCardRepository
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.DefaultResponse
import uz.myid.android.sdk.ApiCommonError
import uz.myid.android.sdk.ApiError
import uz.myid.android.sdk.Event
import uz.myid.android.sdk.Pager
import uz.myid.android.sdk.PagingConfig
import uz.myid.android.sdk.ApiSuccess2 as Success
import uz.myid.android.sdk.message
import uz.myid.android.sdk.scope
import androidx.paging.cachedIn

class CardToCardViewModel(
    val repository: CardToCardRepository,
    sharedPreferences: SharedPreferences,
    sessionData: DeviceSession
) : ViewModel() {

    /**
     * Only the failure paths of checkCardOwner fill this, and they fill it with an error message
     * rather than an owner name.
     */
    private val ownerNameMutable = MutableLiveData<Event<String>>()
    val ownerName = ownerNameMutable

    /**
     * Posted true on each failed owner check.
     */
    private val loadingMutable = MutableLiveData<Event<Boolean>>()

    private val cardOwnerMutable = MutableLiveData<Event<CheckCardOwnerModel>>()
    val cardOwner = cardOwnerMutable

    /**
     * Pages hold 10 items. A prefetch distance of 8 asks for the next page once the view is within
     * 8 items of the loaded end. cachedIn keeps loaded pages shared across collectors.
     */
    val pagingData =
        Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 8,
                enablePlaceholders = true,
                initialLoadSize = 10
            ),
            pagingSourceFactory = {
                CardPagingSource(repository)
            }
        ).flow
            .cachedIn(scope)

    val isLoading = MutableLiveData(false)

    /** The recent receivers, page by page, and the spinner flag, as the screen reads them. */
    val recentPaging get() = pagingData
    val loadingState get() = isLoading

    /** A receiver was removed or renamed; the screen reloads the list. */
    val removeResult = MutableLiveData<Event<Long>>()
    val renameResult = MutableLiveData<Event<String>>()

    /** A removal or a rename failed, with the server's message. */
    val errorEvent = MutableLiveData<Event<String>>()

    fun removeRecent(id: Long) {
        scope.launch {
            isLoading.postValue(true)
            // Any other response posts an empty message, so the screen still gets an error event,
            // just with no text.
            when (val resp = repository.deleteHistory(id)) {
                is Success -> removeResult.postValue(Event(id))
                is ApiCommonError -> errorEvent.postValue(Event(resp.errorMessage))
                else -> errorEvent.postValue(Event(""))
            }
            // Runs after every branch of the when, so the spinner clears on success and on
            // reported errors alike.
            isLoading.postValue(false)
        }
    }

    fun renameRecent(request: RenameRecentRequest) {
        scope.launch {
            isLoading.postValue(true)
            // On success, the new name comes from the request, not from the response.
            when (val resp = repository.renameRecent(request)) {
                is Success -> renameResult.postValue(Event(request.renameCard))
                is ApiCommonError -> errorEvent.postValue(Event(resp.errorMessage))
                else -> errorEvent.postValue(Event(""))
            }
            isLoading.postValue(false)
        }
    }

    /**
     * Must be called from a coroutine. The success path uses setValue, which requires the main
     * thread, while the failure paths use postValue.
     */
    suspend fun checkCardOwner(cardNumber: String) {
        // A response type not listed here publishes nothing.
        when (val resp = repository.checkCardOwner(cardNumber)) {
            is Success -> {
                // A null payload skips the success branch and posts an empty message.
                val response = resp.data as DefaultResponse?
                if (response?.success == true) {
                    cardOwnerMutable.setValue(Event(response.data))
                } else {
                    loadingMutable.postValue(Event(true))
                    ownerNameMutable.postValue(Event(response?.message.orEmpty()))
                }
            }

            is ApiError -> {
                loadingMutable.postValue(Event(true))
                ownerNameMutable.postValue(Event(resp.message.orEmpty()))
            }

            is ApiCommonError -> {
                loadingMutable.postValue(Event(true))
                ownerNameMutable.postValue(Event(resp.errorMessage))
            }
        }
    }
}
