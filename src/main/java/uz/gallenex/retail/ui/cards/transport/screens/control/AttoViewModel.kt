package uz.gallenex.retail.ui.cards.transport.screens.control

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import uz.anormobile.retail.R
import uz.gallenex.legacy.card.api.base.AbstractTransport
import uz.gallenex.legacy.card.api.models.transport.Atto
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.Transaction
import uz.myid.android.sdk.AttoCheckCoroutine
import uz.myid.android.sdk.AttoControlSideEffect
import uz.myid.android.sdk.AttoControlState
import uz.myid.android.sdk.AttoRepository
import uz.myid.android.sdk.ControlScreen
import uz.myid.android.sdk.LaunchError
import uz.myid.android.sdk.LaunchSuccess
import uz.myid.android.sdk.OrbitContainer
import uz.myid.android.sdk.ReloadTransports
import uz.myid.android.sdk.StateContainerOwner
import uz.myid.android.sdk.UiText
import uz.myid.android.sdk.UpdateInfo
import uz.myid.android.sdk.createContainer
import uz.myid.android.sdk.emitSideEffect
import uz.myid.android.sdk.intent
import uz.myid.android.sdk.observe
import uz.myid.android.sdk.reduce

/**
 * The transport (Atto) card page: the selected card's transactions, its top-up cheque, and its
 * rename and removal. Changes of the card list itself are left to the main view model: this one
 * only asks for a reload.
 */
class AttoViewModel(val repository: AttoRepository) : ViewModel(),
    StateContainerOwner<AttoControlState, AttoControlSideEffect> {

    override val container: OrbitContainer<AttoControlState, AttoControlSideEffect> =
        createContainer(AttoControlState(checkLoading = false, list = emptyList()))

    private val selectedCard = MutableStateFlow<String?>(null)

    /** The selected card's transactions, 20 a page, the first one too; selecting another card starts a new list. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val transactions: Flow<PagingData<Transaction>> = selectedCard.filterNotNull().flatMapLatest { cardId ->
        Pager(PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20)) { ControlScreen(repository, cardId) }.flow
    }.cachedIn(viewModelScope)

    /** Renders each state and handles each side effect while [owner] is at least started. */
    fun collect(
        owner: LifecycleOwner,
        render: (AttoControlState) -> Unit,
        sideEffect: (AttoControlSideEffect) -> Unit,
    ) = observe(owner, { render(it) }, { sideEffect(it) })

    fun selectAtto(transport: AbstractTransport) {
        selectedCard.value = transport.identifier
    }

    /**
     * Prepares the top-up cheque of an Atto card: the transport recipient is looked up among the
     * payment recipients, then the card is checked against it. A check already running makes
     * this call return at once; other transports are not paid here.
     */
    fun getCheck(transport: AbstractTransport) = intent {
        val atto = transport as? Atto ?: return@intent
        if (state.checkLoading) return@intent
        reduce { state.copy(checkLoading = true) }
        repository.load("atto").onSuccess { recipients ->
            // A missing or non-numeric recipient id is matched as 0.
            val recipient = recipients.firstOrNull {
                it.jsonContent?.id == (atto.recipientId?.toLongOrNull() ?: 0L)
            }
            if (recipient != null) {
                AttoCheckCoroutine(atto, this@AttoViewModel, recipient)(this)
            } else {
                emitSideEffect(LaunchError("Recipient not found"))
                reduce { state.copy(checkLoading = false) }
            }
        }.onFailure { error ->
            emitSideEffect(LaunchError(error.message.orEmpty()))
            reduce { state.copy(checkLoading = false) }
        }
    }

    fun renameCard(id: Long, name: String) = intent {
        repository.renameCard(UpdateInfo(id, name))
            .onSuccess {
                emitSideEffect(LaunchSuccess(UiText(R.string.successful)))
                emitSideEffect(ReloadTransports)
            }
            .onFailure { emitSideEffect(LaunchError(it.message ?: "")) }
    }

    fun deleteTransport(item: AbstractTransport) = intent {
        repository.deleteCard(item.id)
            .onSuccess {
                emitSideEffect(LaunchSuccess(UiText(R.string.successful)))
                emitSideEffect(ReloadTransports)
            }
            .onFailure { emitSideEffect(LaunchError(it.message ?: "")) }
    }
}
