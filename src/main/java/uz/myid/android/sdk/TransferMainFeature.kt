/*
 * Builds the transfer main screen store by delegating ActionRelay to createStore. The store starts
 * from a state derived from the TransferMainArgument and queues OpenTransferMainAction with that
 * argument. It reduces with TransferMainReducer, and the injected executors are combined in one
 * ActionExecutors.
 */
package uz.myid.android.sdk

import java.util.Locale
import uz.gallenex.feature.transfers.main.arg.TransferMainArgument
import uz.gallenex.feature.transfers.main.arg.TransferMainMethod
import uz.anormobile.retail.R

class TransferMainFeature(
    val executors: Set<@JvmSuppressWildcards MviStore<TransferIntent, TransferAction, TransferMainState, AmountViewState, TransferMainLabel>>,
    observer: TransferMainObserver,
    storeFactory: StoreFactory,
    arg: TransferMainArgument,
) : ScreenStore3, ActionRelay<TransferIntent, TransferMainState, TransferMainLabel> by createStore(
    reducer = TransferMainReducer(),
    storeFactory = storeFactory,
    sideEffectObservers = setOf(observer),
    initialState = arg.run {
        /**
         * Only P2P gets the card-number title; M2M and every other method use the M2M title.
         */
        TransferMainState(
            titleRes = when (method) {
                is TransferMainMethod.TransferP2P -> R.string.transactions_main_by_card_number_title
                is TransferMainMethod.TransferM2M -> R.string.transfer_m2m_main_screen_title
                else -> R.string.transfer_m2m_main_screen_title
            },
            sourceCard = CardAmount(null),
            recipientCard = RecipientSelectable(arg.method),
            isMemberRecipient = false,
            amount = arg.amount?.let { amount ->
                if (amount.toDouble() > 0) {
                    // Positive amounts get two decimals in the US locale, so the separator is a
                    // dot: 1500 becomes 1500.00. Zero, negative or null amounts become an empty
                    // string.
                    String.format(Locale.US, "%.2f", amount.toDouble())
                } else {
                    ""
                }
            } ?: "",
            transferButtonEnabled = true,
            fee = null,
            copied = 0.0,
            excessAmount = 0.0,
            minimumAmount = 0.0,
            allowCalculateFee = true,
            recipientName = null,
            error = null,
            resetSourceCardSelection = false,
            description = null,
            method = method, firstTransactionAmountLimited = false

        )
    },
    initialActions = ActionBootstrapper(TransferAction.OpenTransferMainAction(arg)),
    actionExecutorFactory = { ActionExecutors(executors) },
)
