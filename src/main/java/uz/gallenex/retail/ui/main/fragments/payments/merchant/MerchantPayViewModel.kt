/*
 * Drives payment of a merchant invoice whose code comes from saved state. submit records the
 * chosen card or wallet in the shared state flow. pay then sends an InvoicePayRequest built from a
 * state snapshot and turns the outcome into a one-off event: either a cheque with six preview rows
 * or a failure message. Each state change uses a read-then-compareAndSet loop, so a write made
 * between the read and the set is retried, not lost.
 */
package uz.gallenex.retail.ui.main.fragments.payments.merchant

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import uz.gallenex.legacy.card.api.models.AbstractHumoCard
import uz.gallenex.legacy.card.api.models.AbstractMasterCard
import uz.gallenex.legacy.card.api.models.AbstractUzCard
import uz.gallenex.legacy.card.api.models.AbstractVisaCard
import uz.gallenex.legacy.card.api.models.anor.AnorMasterCard
import uz.gallenex.retail.ui.main.fragments.payments.merchant.cheque.MerchantChequeDialog
import uz.anormobile.retail.R
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import uz.myid.android.sdk.AccountInfo
import uz.myid.android.sdk.AppLanguage.Companion.appLang
import uz.myid.android.sdk.CardInfo
import uz.myid.android.sdk.CardRepository2
import uz.myid.android.sdk.InvoicePayRequest
import uz.myid.android.sdk.MerchantPayStateProvider
import uz.myid.android.sdk.MerchantPaymentContract
import uz.myid.android.sdk.MerchantRepositoryImpl
import uz.myid.android.sdk.Payable
import uz.myid.android.sdk.PaymentCardInfo
import uz.myid.android.sdk.PaymentStatus
import uz.myid.android.sdk.PaymentUiModel
import uz.myid.android.sdk.toAmountText

class MerchantPayViewModel constructor(
    savedStateHandle: SavedStateHandle,
    val repository: MerchantRepositoryImpl,
    val cardManager: CardRepository2,
) : ViewModel(), MerchantPaymentContract {

    /**
     * A missing invoice_code argument makes construction throw, so the ViewModel cannot exist
     * without an invoice.
     */
    val invoiceCode: String =
        savedStateHandle.get<String>("invoice_code") ?: throw IllegalArgumentException(
            "Argument not fount"
        )

    /**
     * Built on first access; the state getter casts it to MutableStateFlow, so any other type from
     * the provider makes every read of state throw ClassCastException.
     */
    private val uiState = lazy(MerchantPayStateProvider(this))

    /**
     * With no replay and one extra buffer slot, tryEmit never suspends: with a collector attached,
     * one undelivered event is buffered and a second is dropped, and with no collector the event
     * is lost.
     */
    private val events = lazy { MutableSharedFlow<MerchantEvent>(extraBufferCapacity = 1) }

    override val merchants: Flow<MerchantEvent> get() = events.value

    override val state: MutableStateFlow<PaymentUiModel>
        get() = uiState.value as MutableStateFlow<PaymentUiModel>


    override val paymentInfo: PaymentUiModel?
        get() = state.value.takeIf { it.status is PaymentStatus.Success }

    /**
     * Pays again with the current state, so a card chosen since the last attempt is used.
     */
    override fun refresh() = pay(state.value)

    override fun pay(info: PaymentUiModel) {
        // Inside let, state names the passed info snapshot, not the flow; the request and the
        // sender rows of the cheque read that snapshot, and a missing card sends empty pan and
        // flow strings.
        info.let { state ->
            val request = InvoicePayRequest(
                state.code,
                state.amount,
                state.cardInfo?.pan ?: "",
                state.cardInfo?.flow ?: "",
            )

            Timber.d("Request: $request")
            viewModelScope.launch {
                // If another write lands between the read and compareAndSet, the set fails and the
                // loop rereads, so only isPaying changes.
                do {
                    val current = this@MerchantPayViewModel.state.value
                } while (!this@MerchantPayViewModel.state.compareAndSet(
                        current, current.copy(isPaying = true)
                    )
                )
                // A null response amount becomes 0, which both amount rows of the cheque then
                // show.
                repository.pay(request).onSuccess { response ->
                    val amount = response.amount?.toLong() ?: 0L
                    val accountInfo = state.cardInfo

                    // parse with a ParsePosition returns null instead of throwing on bad input and
                    // stops at the first unparsed character, so trailing text after the
                    // milliseconds is ignored.
                    val p = ParsePosition(0);
                    val pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS"

                    var txDate = ""

                    try {
                        val tranDate = response.tranDate.orEmpty()
                        val dateTime = try {
                            val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault()).apply {
                                isLenient = false
                                // The server time is read as UTC and formatted in the device zone,
                                // so 10:15 UTC shows as 15:15 on a UTC+5 device.
                                timeZone = TimeZone.getTimeZone("UTC")
                            }
                            simpleDateFormat.parse(tranDate, p)
                        } catch (ex: Exception) {
                            Timber.e(ex)
                            null
                        }

                        // If parsing gave null, format throws here and the catch below shows the
                        // raw tranDate string instead.
                        txDate = SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.getDefault()).format(dateTime)

                    } catch (ex: Exception) {
                        Timber.e(ex)
                        txDate = response.tranDate.orEmpty()
                    }

                    // Rows in fixed order: sender, sender account or card, recipient name in the
                    // app language, amount, date, amount to pay; both amount rows show the same
                    // value.
                    val preview1 = MerchantChequeDialog.Preview(
                        R.string.sender,
                        accountInfo?.holder.orEmpty()
                    )
                    val preview2 = MerchantChequeDialog.Preview(
                        R.string.sender_s_account_or_card,
                        accountInfo?.number.orEmpty()
                    )
                    val preview3 = MerchantChequeDialog.Preview(
                        R.string.recipient,
                        response.recipient?.name?.get(appLang).orEmpty()
                    )
                    val preview4 = MerchantChequeDialog.Preview(
                        R.string.amount,
                        amount.toAmountText().toString()
                    )
                    val preview5 = MerchantChequeDialog.Preview(
                        R.string.date_and_time_of_the_transaction,
                        txDate
                    )
                    val preview6 = MerchantChequeDialog.Preview(
                        R.string.amount_to_pay,
                        amount.toAmountText().toString()
                    )
                    val previews = listOf(preview1, preview2, preview3, preview4, preview5, preview6)
                    val event =
                        MerchantEvent.ShowCheque(amount, previews)
                    events.value.tryEmit(event)
                    // isPaying is cleared here after the cheque event is emitted, but in onFailure
                    // it is cleared before the failure message.
                    do {
                        val current = this@MerchantPayViewModel.state.value
                    } while (
                        !this@MerchantPayViewModel.state.compareAndSet(
                            current, current.copy(isPaying = false)
                        )
                    )
                }.onFailure {
                    Timber.e(it)
                    do {
                        val current = this@MerchantPayViewModel.state.value
                    } while (
                        !this@MerchantPayViewModel.state.compareAndSet(
                            current, current.copy(isPaying = false)
                        )
                    )
                    events.value.tryEmit(MerchantEvent.FailureMessage(it.message.orEmpty()))
                }
            }
        }
    }

    override fun submit(card: Payable) {
        val state = state.value

        Timber.d("State value: $state")

        val amount = card.amount.value.toDouble()
        // A balance at least equal to state.amount is enough. Example: amount
        // 100.0 with amount 100.0 gives true.
        val enough = amount >= state.amount

        val flow: String
        val cardPan: String
        val cardMask: String
        val cardName: String
        val cardIcon: Int?
        when (card) {
            is CardInfo -> {
                cardPan = card.token
                cardMask = card.maskedPan
                // The first matching type wins; AnorMasterCard is tested on its own, so it gets
                // the Mastercard icon even if it is not an AbstractMasterCard, and other card
                // types get no icon.
                cardIcon = when (card) {
                    is AbstractUzCard -> R.drawable.ic_uzcard
                    is AbstractMasterCard -> R.drawable.ic_mastercard
                    is AnorMasterCard -> R.drawable.ic_mastercard
                    is AbstractHumoCard -> R.drawable.ic_humo
                    is AbstractVisaCard -> R.drawable.ic_visa
                    else -> null
                }
                cardName = card.name
                Timber.d("Card: $card")
                // Cards pay by token with flow TOKEN, wallets by account number with flow ACCOUNT;
                // pay copies this pan and flow into InvoicePayRequest.
                flow = "TOKEN"
            }
            is AccountInfo -> {
                cardIcon = R.drawable.ic_wallet
                cardPan = card.account
                cardMask = card.account
                cardName = card.name
                Timber.d("Wallet: $card")
                flow = "ACCOUNT"
            }
            else -> {
                cardIcon = null
                cardName = ""
                cardPan = ""
                cardMask = ""
                flow = ""
            }
        }

        Timber.d("CardIcon: $cardIcon")

        // The card is stored even when its balance falls short; only isCardSelected reflects the
        // balance check.
        do {
            val current = this@MerchantPayViewModel.state.value
        } while (!this@MerchantPayViewModel.state.compareAndSet(
                current, current.copy(
                    cardInfo = PaymentCardInfo(cardMask, cardPan, cardName, card.amount, cardIcon, flow),
                    icon = cardIcon,
                    isCardLoading = false,
                    isCardSelected = enough,
                )
            )
        )
    }

    override fun reset() {
        // loadInvoice runs in viewModelScope, so it is cancelled if the ViewModel is cleared.
        viewModelScope.launch { loadInvoice() }
    }
}
