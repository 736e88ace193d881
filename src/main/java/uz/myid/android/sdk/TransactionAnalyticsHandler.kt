/*
 * Turns navigation labels and card-screen intents from the transfers screen into analytics events
 * sent through analyticsManager. onLabel tracks clicks for scan, card transfer, exchange and
 * requisites navigation. onIntent first maps an intent to at most one ScreenEntryEvent tagged with
 * the argument's entry point name, then separately tracks view and chip click events, so one
 * intent can produce two tracked events. onMessage and onAction defer to the interface defaults,
 * and onClear does nothing.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.transactions.main.args.TransactionMainArgument
import uz.gallenex.feature.transactions.main.data.model.chip.Latest
import uz.gallenex.feature.transactions.main.data.model.chip.Saved
import uz.gallenex.feature.transactions.main.data.model.quickaction.BetweenMyCards
import uz.gallenex.feature.transactions.main.data.model.quickaction.CurrencyExchange
import uz.gallenex.feature.transactions.main.data.model.quickaction.PaymentByRequisites

class TransactionAnalyticsHandler(
    private val analyticsManager: AnalyticsManager,
    private val argument: TransactionMainArgument,
) : AnalyticsMessageSink {
    override fun onMessage(msg: Any?) = super.onMessage(msg)

    override fun onAction(action: Any?) = super.onAction(action)

    override fun onLabel(label: Any?) {
        label as NavEvent
        // Only these four navigation events are tracked; any other NavEvent is ignored.
        when (label) {
            NavEvent.NavigateToScanCardScreen -> analyticsManager.track(TransferScanClickEvent())
            is NavEvent.OpenCardTransfer -> {
                // A card transfer with a null label is not tracked.
                label.label?.let { analyticsManager.track(TransferCardClickEvent(it)) }
            }
            // Three steps in order: the exchange click is tracked, the transfers section is marked
            // as open, then an exchange screen event naming Transfers as its source is tracked.
            NavEvent.OpenCurrencyExchangeScreen -> {
                analyticsManager.track(TransferExchangeClickEvent())
                Analytics.openSection(NavigationSection.TRANSFERS)
                analyticsManager.track(
                    ExchangeScreenEvent(
                        EventType.TRANSFERS_NEXT_EXCHANGE.value,
                        "Transfers",
                    ),
                )
            }
            NavEvent.OpenPaymentByRequisitesScreen -> {
                analyticsManager.track(TransferRequisitsClickEvent())
            }
            else -> Unit
        }
    }

    override fun onIntent(intent: Any?) {
        // Like onLabel, this accepts only CardsEvent and throws otherwise.
        intent as CardsEvent
        // event is null for quick actions or chips with unmatched ids and for any other
        // CardsEvent; in that case nothing is tracked at this step.
        val event =
            when (intent) {
                is CardsEvent.QuickActionSelected -> {
                    // Quick action ids map to the yourself, exchange and requisites buttons; every
                    // entry event carries the same entry point name from the argument.
                    when (intent.quickActionId) {
                        BetweenMyCards.id ->
                            ScreenEntryEvent(
                                action = TransferActionType.TRANSFER_BUTTON_YOURSELF,
                                entryPoint = argument.entryPoint.name,
                            )
                        CurrencyExchange.id ->
                            ScreenEntryEvent(
                                action = TransferActionType.TRANSFER_BUTTON_EXCHANGE,
                                entryPoint = argument.entryPoint.name,
                            )
                        PaymentByRequisites.id ->
                            ScreenEntryEvent(
                                action = TransferActionType.TRANSFER_BUTTON_REQUISITES,
                                entryPoint = argument.entryPoint.name,
                            )
                        else -> null
                    }
                }
                is CardsEvent.OnCardNumberTextFieldFocused -> {
                    ScreenEntryEvent(
                        action = TransferActionType.TRANSFER_INPUT_CARD,
                        entryPoint = argument.entryPoint.name,
                    )
                }
                is CardsEvent.OpenRecipientList -> {
                    ScreenEntryEvent(
                        action = TransferActionType.TRANSFER_INPUT_RECIPIENT,
                        entryPoint = argument.entryPoint.name,
                    )
                }
                is CardsEvent.NavigateToScanCardScreen -> {
                    ScreenEntryEvent(
                        action = TransferActionType.TRANSFER_SCAN_CARD,
                        entryPoint = argument.entryPoint.name,
                    )
                }
                is CardsEvent.ChipSelected -> {
                    // Only the Latest and Saved chips produce an entry event in this pass.
                    when (intent.chipId) {
                        Latest.id ->
                            ScreenEntryEvent(
                                action = TransferActionType.TRANSFER_BUTTON_LAST,
                                entryPoint = argument.entryPoint.name,
                            )
                        Saved.id ->
                            ScreenEntryEvent(
                                action = TransferActionType.TRANSFER_BUTTON_SAVED,
                                entryPoint = argument.entryPoint.name,
                            )
                        else -> null
                    }
                }
                is CardsEvent.CardNumberAndFioSubmitted -> {
                    ScreenEntryEvent(
                        action = TransferActionType.TRANSFER_BUTTON_ANYCARD,
                        entryPoint = argument.entryPoint.name,
                    )
                }
                else -> null
            }
        if (event != null) {
            analyticsManager.track(event)
        }
        // This second pass runs regardless of the first: a ChipSelected with Latest.id tracks both
        // a TRANSFER_BUTTON_LAST entry event and a TransferLastClickEvent.
        when (intent) {
            // ViewEvent has no entry event in the first pass, so it is tracked only here.
            CardsEvent.ViewEvent -> {
                analyticsManager.track(TransferViewEvent())
            }
            is CardsEvent.ChipSelected -> {
                val chipEvent =
                    when (intent.chipId) {
                        Latest.id -> TransferLastClickEvent()
                        Saved.id -> TransferSavedClickEvent()
                        // Chip ids are also matched against BetweenMyCards.id here, which the
                        // first pass checks only for quick actions; such a chip tracks
                        // TransferYourselfScreen.
                        BetweenMyCards.id -> TransferYourselfScreen()
                        else -> null
                    }
                if (chipEvent != null) {
                    analyticsManager.track(chipEvent)
                }
            }
            else -> Unit
        }
    }

    /**
     * The handler keeps only its constructor references, so there is nothing to release.
     */
    override fun onClear() = Unit
}
