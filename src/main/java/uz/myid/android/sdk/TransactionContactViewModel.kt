package uz.myid.android.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import legacy.feature.transfercontact.api.models.TransferContactModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.core.model.response.BaseResponse
import uz.gallenex.retail.ui.main.fragments.payments.contact.screen2.ScreenEffect

/** The contact transfer service's lookup of a transfer by its TRN, for the wallet that receives it. */
internal interface TransactionReceiverApi {
    @POST("/services/contactng-ms/api/v1/contact/get-transaction-receiver")
    suspend fun getTransactionReceiver(
        @Body request: GetTransactionReceiverRequest,
    ): Response<BaseResponse<TransferListByTrn>>
}

/** The chosen wallet, as the lookup screen shows it. */
data class CardDetail(val cardName: String)

/** What the contact transfer lookup screen draws: the receiving wallet, the TRN and its warning. */
data class GetTransactionContactState(
    val cardPan: String? = null,
    val trn: String? = null,
    val cardDetail: CardDetail? = null,
    val trnWarning: String? = null,
    val isLoading: Boolean = false,
)

/**
 * The view model of TransactionContactFragment: keeps the TRN and the receiving wallet, and asks the
 * bank for the transfer. A found transfer goes on as [ScreenEffect.GetFundsEffect] (the receiving
 * step), a failure as [ScreenEffect.Error].
 */
class TransactionContactViewModel(application: Application) : AndroidViewModel(application) {

    private val api by lazy {
        ActivityComponentImpl.AppGraph.get(application).retrofit.create(TransactionReceiverApi::class.java)
    }
    private val mutableState = MutableStateFlow(GetTransactionContactState())
    private val effectChannel = Channel<ScreenEffect>(Channel.BUFFERED)
    private var wallet: AbstractWallet? = null

    val state: StateFlow<GetTransactionContactState> get() = mutableState
    val effects: Flow<ScreenEffect> = effectChannel.receiveAsFlow()

    fun selectWallet(wallet: AbstractWallet) {
        this.wallet = wallet
        mutableState.update { it.copy(cardPan = wallet.account, cardDetail = CardDetail(wallet.name)) }
    }

    /** A new text clears the warning that the last lookup left. */
    fun onTrnEditTextChanged(text: String) {
        mutableState.update { it.copy(trn = text, trnWarning = null) }
    }

    fun onDateClicked() {
        effectChannel.trySend(ScreenEffect.DatePickerEffect(null))
    }

    /** A TRN has at least [MIN_TRN_LENGTH] characters; a shorter one gets a warning and no request. */
    fun getTransactionReceiver(getTransactionReceiverRequest: GetTransactionReceiverRequest) {
        val trn = getTransactionReceiverRequest.trn.orEmpty()
        if (trn.length < MIN_TRN_LENGTH) {
            mutableState.update { it.copy(trnWarning = trn) }
            return
        }
        if (state.value.isLoading) return
        viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true) }
            val result = ResponseHandler.unwrapResponse { api.getTransactionReceiver(getTransactionReceiverRequest) }
            val receiver = wallet
            result.fold(
                onSuccess = { found ->
                    if (receiver != null) {
                        effectChannel.send(
                            ScreenEffect.GetFundsEffect(
                                found.transactionId ?: 0,
                                found.previewList.orEmpty().map {
                                    TransferContactModel.Preview(caption = it.caption.orEmpty(), value = it.value)
                                },
                                TransferContactModel.WalletInfo(
                                    holder = receiver.name,
                                    maskNumber = receiver.account.take(5) + "****" + receiver.account.takeLast(3),
                                    account = receiver.account,
                                    amount = receiver.amount,
                                ),
                            ),
                        )
                    }
                },
                onFailure = { effectChannel.send(ScreenEffect.Error(it.message.orEmpty())) },
            )
            mutableState.update { it.copy(isLoading = false) }
        }
    }

    private companion object {
        const val MIN_TRN_LENGTH = 9
    }
}
