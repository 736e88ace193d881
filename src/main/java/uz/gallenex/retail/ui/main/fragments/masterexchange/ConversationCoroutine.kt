/*
 * Runs one currency exchange between two payment sources as a suspending step over a shared
 * ConversationState. It raises the loading flag and sends an ExchangeMoneyRequest through the view
 * model's data source. On success it moves the amounts in state, tracks an analytics event and
 * emits a LaunchCheque side effect carrying both parties' card or account numbers. On failure it
 * emits ShowError only for ExchangeException and then clears the loading flag. Each state change
 * goes through one of the nested reducers, which copy the current state.
 */
package uz.gallenex.retail.ui.main.fragments.masterexchange

import java.util.UUID
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.fragments.exchange.model.ExchangeMoneyParams
import uz.gallenex.retail.ui.main.fragments.exchange.model.ExchangeMoneyRequest
import uz.myid.android.sdk.AccountInfo
import uz.myid.android.sdk.AnalyticsEvent4
import uz.myid.android.sdk.AnalyticsEventType
import uz.myid.android.sdk.AnalyticsKey
import uz.myid.android.sdk.ExchangeException
import uz.myid.android.sdk.CardInfo
import uz.myid.android.sdk.ConversationState
import uz.myid.android.sdk.CoroutineScopeHolder
import uz.myid.android.sdk.ExchangeComponents
import uz.myid.android.sdk.ExchangeHelper
import uz.myid.android.sdk.Payable
import uz.myid.android.sdk.ReducerState
import uz.myid.android.sdk.emitSideEffect
import uz.myid.android.sdk.reduce

class ConversationCoroutine(
    private val senderExchangeMoneyParams: ExchangeMoneyParams,
    private val receiverExchangeMoneyParams: ExchangeMoneyParams,
    private val enterAmount: Amount,
    private val viewModel: MasterExchangeViewModel,
    private val senderSource: Payable,
    private val receiverSource: Payable,
) : suspend (CoroutineScopeHolder) -> Unit {

    /**
     * Sets isLoading before the request so the screen shows a loader while the exchange runs.
     */
    object ShowLoadingReducer : Function1<ReducerState<ConversationState>, ConversationState> {

        override fun invoke(reducerState: ReducerState<ConversationState>): ConversationState {
            return reducerState.state.copy(isLoading = true)
        }
    }

    /**
     * Writes both new amounts and clears isLoading in a single copy, so a successful exchange
     * needs no separate HideLoadingReducer.
     */
    private class SetTimeWindowReducer(private val start: Long, private val end: Long) : Function1<ReducerState<ConversationState>, ConversationState> {

        override fun invoke(reducerState: ReducerState<ConversationState>): ConversationState {
            return reducerState.state.copy(senderAmount = start, receiverAmount = end, isLoading = false)
        }
    }

    object HideLoadingReducer : Function1<ReducerState<ConversationState>, ConversationState> {

        override fun invoke(reducerState: ReducerState<ConversationState>): ConversationState {
            return reducerState.state.copy(isLoading = false)
        }
    }

    override suspend fun invoke(scope: CoroutineScopeHolder) {
        with(scope) {
            reduce(ShowLoadingReducer)
            // A fresh random UUID is made on every invoke, so each run builds a distinct request;
            // the amount goes as a Double and its currency by code.
            val exchangeRequest = ExchangeMoneyRequest(UUID.randomUUID().toString(), senderExchangeMoneyParams, receiverExchangeMoneyParams, enterAmount.value.toDouble(), enterAmount.currency.code)
            // The casts throw ClassCastException unless deps is an ExchangeComponents whose
            // dataSource is an ExchangeHelper; a failed exchange comes back inside the Result, not
            // as a throw here.
            val savedResult = ((viewModel.deps as ExchangeComponents).dataSource as ExchangeHelper).exchange(exchangeRequest)
            if (savedResult.isSuccess) {
                val p2pResult = savedResult.getOrThrow()
                // Example: a senderAmount of 50000 in state and a sender amount of 12000 in the
                // result give 38000; the recipient's amount is added to receiverAmount the same
                // way, with toLong dropping any fraction.
                val newSenderAmount = state.senderAmount - p2pResult.sender.amount.toLong()
                val newReceiverAmount = state.receiverAmount + p2pResult.recipient.amount.toLong()
                // The logged amount is the recipient amount divided by 100 and turned into a Long,
                // so 12345 is logged as 123; the currency is logged by its enum name.
                viewModel.analyticsManager.track(AnalyticsEvent4(AnalyticsEventType.CURRENCY_EXCHANGE, mapOf(AnalyticsKey.KEY_EXCHANGE_AMOUNT to (p2pResult.recipient.amount / 100).toLong(), AnalyticsKey.KEY_CURRENCY to Currency.fromCode(p2pResult.recipient.currencyCode).name)))
                reduce(SetTimeWindowReducer(newSenderAmount, newReceiverAmount))
                // Card sources show through the view model's masking, account sources by their
                // account string, and any other Payable as an empty string; the receiver below
                // follows the same rule.
                val senderCardNumber = when (senderSource) {
                    is CardInfo -> {
                        viewModel.maskCardNumber(senderSource.maskedPan)
                    }

                    is AccountInfo -> {
                        senderSource.account
                    }

                    else -> {
                        ""
                    }
                }
                val receiverCardNumber = when (receiverSource) {
                    is CardInfo -> {
                        viewModel.maskCardNumber(receiverSource.maskedPan)
                    }

                    is AccountInfo -> {
                        receiverSource.account
                    }

                    else -> {
                        ""
                    }
                }
                // Missing sender or receiver names become empty strings.
                emitSideEffect(
                    MasterExchangeEffect.LaunchCheque(
                        data = p2pResult,
                        senderCard = senderCardNumber,
                        senderName = senderExchangeMoneyParams.params.name.orEmpty(),
                        receiverCard = receiverCardNumber,
                        receiverName = receiverExchangeMoneyParams.params.name.orEmpty(),
                        senderCurrency = Currency.fromCode(p2pResult.sender.currencyCode),
                    )
                )
            }
            // On success the balance update has already cleared the loading flag
            val exception = savedResult.exceptionOrNull() ?: return
            // Only ExchangeException failures show an error to the user; other failures just hide the
            // loader.
            if (exception is ExchangeException) {
                emitSideEffect(
                    MasterExchangeEffect.ShowError(exception.uiText)
                )
            }
            // Reached only on failure, since success returns above; clears isLoading whether or
            // not an error was shown.
            reduce(HideLoadingReducer)
        }
    }
}
