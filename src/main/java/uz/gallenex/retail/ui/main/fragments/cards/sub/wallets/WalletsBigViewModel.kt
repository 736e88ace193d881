/*
 * Drives the large wallets page. A coroutine started at construction copies the card manager's
 * wallet stream into wallets and largestWallet. Separately, setQueryForTransaction sets
 * monitoringQuery, which builds a paged transaction list for that account, exposed as
 * transactionState. updateWallet renames a wallet and signals success through event, while loading
 * marks the request.
 */
package uz.gallenex.retail.ui.main.fragments.cards.sub.wallets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.retail.ui.main.fragments.cards.model.UpdateWalletRequest
import uz.myid.android.sdk.ApiSuccess2
import uz.myid.android.sdk.BigCardsMonitoringLoader
import uz.myid.android.sdk.CardManager
import uz.myid.android.sdk.CardsRepository2
import uz.myid.android.sdk.MainMonitoringRepository
import uz.myid.android.sdk.MonitoringPagingSource
import uz.myid.android.sdk.Resource

class WalletsBigViewModel(
    private val cardsRepository: CardsRepository2,
    private val mainMonitoringRepository: BigCardsMonitoringLoader,
    private val cardManager: CardManager
) : ViewModel() {

    val title = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val wallets = MutableLiveData<List<AbstractCard>>(emptyList())
    val largestWallet = MutableLiveData<AbstractCard?>(null)
    val subtitle = MutableLiveData<String?>(null)

    init {
        viewModelScope.launch {
            // collectLatest abandons an older emission's handling once a newer one arrives.
            // Results other than Resource.Success leave the last wallet list and largest wallet in
            // place.
            cardManager.observeCards(true).collectLatest { result ->
                if (result is Resource.Success) {
                    // For example, amounts 10, 250 and 40 make the 250 wallet the largest. An
                    // empty list sets largestWallet to null.
                    wallets.value = result.data
                    // The wallet holding the biggest amount
                    largestWallet.value = result.data.maxByOrNull { it.amount.value }
                }
            }
        }
    }

    /**
     * The initial null is filtered out below, so no Pager is built until an account is set. As a
     * StateFlow, it ignores the same account being set twice in a row, so the pages are not
     * rebuilt.
     */
    val monitoringQuery = MutableStateFlow<String?>(null)

    /**
     * flatMapLatest drops the previous account's Pager whenever the query changes. cachedIn lets
     * all collectors share the loaded pages for as long as viewModelScope lives.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val monitoringPages = monitoringQuery
        .filter { it != null }
        .flatMapLatest { query ->
            Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) {
                // After the null filter the empty-string fallback never applies; it only satisfies
                // the nullable type. Pages hold 20 items, without placeholders.
                MonitoringPagingSource(mainMonitoringRepository, query ?: "")
            }.flow
        }
        .cachedIn(viewModelScope)

    val event = MutableLiveData<Unit>()

    // The wallets page's names: the account whose transactions are shown, their pages and the
    // page's event
    val queryState: StateFlow<String?> get() = monitoringQuery
    val transactionState = monitoringPages.asLiveData()
    val eventLiveData: LiveData<Unit> get() = event

    fun setQueryForTransaction(account: String) {
        monitoringQuery.value = account
    }

    /** Renames a wallet; the page's event tells it that the rename went through. */
    fun updateWallet(updateWalletRequest: UpdateWalletRequest) {
        viewModelScope.launch {
            loading.value = true
            // event fires only on ApiSuccess2. Any other result just ends loading, so the page
            // gets no signal for a rename that did not go through.
            if (cardsRepository.renameWallet(updateWalletRequest) is ApiSuccess2) event.value = Unit
            loading.value = false
        }
    }
}
