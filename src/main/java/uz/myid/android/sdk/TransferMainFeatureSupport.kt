package uz.myid.android.sdk

import uz.gallenex.feature.transfers.main.arg.TransferMainMethod
import uz.anormobile.retail.R

/*
 * TransferMainFeature's names for the transfer main screen's types: its store takes the screen's
 * events, holds TransferScreenState, reduces the executors' ScreenIntent messages and publishes
 * TransferLabels.
 */
typealias TransferIntent = TransferEvent
typealias TransferMainLabel = TransferLabel
typealias AmountViewState = ScreenIntent
typealias TransferMainState = TransferScreenState

/** The sender part of the state, as the feature's initial state names it. */
typealias CardAmount = SenderState

/**
 * The feature's first state in the screen's state: the title from [titleRes], the sender and the
 * recipient, the amount, the button's state, the fee as the commission and [error] as the
 * direction's error. The feature's other fields have no place in this version of the state.
 */
@Suppress("UNUSED_PARAMETER")
fun TransferMainState(
    titleRes: Int,
    sourceCard: SelectState1,
    recipientCard: Recipient4,
    isMemberRecipient: Boolean,
    amount: String,
    transferButtonEnabled: Boolean,
    fee: Double?,
    copied: Double,
    excessAmount: Double,
    minimumAmount: Double,
    allowCalculateFee: Boolean,
    recipientName: String?,
    error: String?,
    resetSourceCardSelection: Boolean,
    description: String?,
    method: TransferMainMethod,
    firstTransactionAmountLimited: Boolean,
): TransferScreenState =
    TransferScreenState(
        title = TextResource(titleRes),
        senderState = sourceCard,
        recipientState = recipientCard,
        loading = false,
        amountText = amount,
        buttonEnabled = transferButtonEnabled,
        promoDetailsBottomSheet = null,
        commission = fee ?: 0.0,
        maxPromoLimit = 0.0,
        remainingPromo = 0.0,
        isPromoUsing = false,
        amountErrorText = null,
        directionError = error,
        isSwap = false,
        keyboardRequest = null,
        method = method,
        isCalculating = false,
    )

/** [StoreFactory.createStore] under the argument names that TransferMainFeature gives. */
fun <Intent : Any, Action : Any, State : Any, Message : Any, Label : Any> createStore(
    reducer: Reducer<State, Message>,
    storeFactory: StoreFactory,
    sideEffectObservers: Set<AnalyticsHandler>,
    initialState: State,
    initialActions: ActionBootstrapper<Action>,
    actionExecutorFactory: () -> MviStore<Intent, Action, State, Message, Label>,
): Store3<Intent, State, Label> =
    storeFactory.createStore(
        initialState = initialState,
        bootstrapper = initialActions,
        executorFactory = actionExecutorFactory,
        observers = sideEffectObservers,
        reducer = reducer,
    )

/** Logs each event that the transfer main screen sends to its store. */
class TransferMainObserver(private val analytics: AnalyticsManager) : AnalyticsHandler {
    override fun onIntent(intent: Any?) {
        if (intent != null) analytics.track(intent)
    }
}

/** Turns the executors' messages into the transfer main screen's next state. */
class TransferMainReducer : Reducer<TransferScreenState, ScreenIntent> {
    override fun reduce(state: TransferScreenState, message: ScreenIntent): TransferScreenState =
        when (message) {
            is ScreenIntent.UpdateAmount -> state.copy(amountText = message.value, amountErrorText = null)
            is ScreenIntent.UpdateLimits -> state.copy(commission = message.fee, isCalculating = false)
            is ScreenIntent.UpdateSender ->
                state.copy(senderState = state.senderState.copy(balanceHolder = message.balanceHolder, fetching = false))
            is ScreenIntent.SenderCardFetching -> state.copy(senderState = state.senderState.copy(fetching = message.value))
            is ScreenIntent.UpdateLoading -> state.copy(loading = message.loading)
            is ScreenIntent.ErrorMessage -> state.copy(directionError = message.message, loading = false, isCalculating = false)
            ScreenIntent.OpenPromoDetailsBottomSheet ->
                state.copy(
                    promoDetailsBottomSheet =
                        PromoDetailsSheet(
                            R.string.transfer_main_transfer_without_commission,
                            TextResource(
                                R.string.transfer_amount_of_transfers_without_commission,
                                AmountFormat.format2(state.remainingPromo),
                            ),
                        ),
                )
            ScreenIntent.ClosePromoDetailsBottomSheet -> state.copy(promoDetailsBottomSheet = null)
            ScreenIntent.UpdatePromoUsing -> state.copy(isPromoUsing = !state.isPromoUsing)
            is ScreenIntent.NoOp -> state
            is ScreenIntent.SetEnabled -> state.copy(buttonEnabled = message.enabled)
            ScreenIntent.RecipientClear -> state.copy(recipientState = RecipientSelectable(state.method))
            is ScreenIntent.TransferRoute ->
                state.copy(senderState = message.from, recipientState = message.to, isSwap = !state.isSwap)
            is ScreenIntent.SenderCardFetchingError -> state.copy(senderState = state.senderState.copy(fetching = false))
            is ScreenIntent.OperationDayClose -> state.copy(directionError = message.message, loading = false)
            ClearRecipientCardAction -> state.copy(recipientState = RecipientSelectable(state.method))
            // This version's state keeps no typed recipient card number.
            is UpdateRecipientCardNumber -> state
        }
}
