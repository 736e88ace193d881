/*
 * Loads the paged AstraSend payment history for the send and receive tabs and turns screen intents
 * into effects and outputs. FetchItems and Refresh start both tabs again from page 0, while
 * LoadMore continues only the selected tab from its stored page. fetchPayments reports that
 * loading has started and calls the repository in the executor's scope. It maps each payment into
 * a HistoryModel with a localized date and a TransferStatus, and inserts a SubHeaderModel whenever
 * the date changes. The per-tab last-date fields persist between calls so date grouping carries
 * across pages, and results or failures go out as HistoryMessage effects.
 */
package uz.myid.android.sdk

import android.content.Context
import kotlinx.coroutines.launch
import uz.gallenex.feature.astrasend.history.data.model.HistoryModel
import uz.gallenex.feature.astrasend.history.data.model.HistoryType
import uz.gallenex.feature.astrasend.history.data.model.LoadingState
import uz.gallenex.feature.astrasend.history.data.model.ReceivingChequeBottomSheetModel
import uz.gallenex.feature.astrasend.history.data.model.SubHeaderModel
import uz.gallenex.feature.astrasend.history.data.model.TransferStatus
import uz.gallenex.feature.astrasend.flow.api.args.AstraSendTransactionStatus
import java.util.ArrayList
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class AstraSendHistoryExecutor(
    private val applicationContext: Context,
    private val languageManager: LanguageManager,
    private val repository: AstraSendRepository
) : BaseStoreExecutor() {

    /**
     * Localized date of the most recent sub-header per tab. Later pages of the same tab compare
     * against it, so a page starting on an already-headed date adds no duplicate header.
     */
    private var sendLastDate = ""
    private var receiveLastDate = ""

    override fun onAction(action: ItemsIntent) {
        if (action == ItemsIntent.FetchItems) {
            // An offset of -1 requests page 0 and ignores the stored last date, so each tab
            // reloads from scratch.
            fetchPayments(HistoryType.SEND, -1, emptyList())
            fetchPayments(HistoryType.RECEIVE, -1, emptyList())
        }
    }

    override fun onIntent(intent: SourceType) {
        when (intent) {
            is SourceType.BackClick -> {
                sendOutput(OutputType.Back)
            }
            is SourceType.SelectTab -> {
                sendEffect(HistoryMessage.TabChanged(intent.tab))
            }

            is SourceType.LoadMore -> {
                // Any selected type other than SEND falls to the receive branch.
                val state = currentState()
                when (state.selectedType) {
                    HistoryType.SEND -> {
                        // The request is skipped when the tab has no more pages or is already
                        // loading, which prevents duplicate or useless page requests.
                        if (state.sendHasMore && state.sendLoadingState !is LoadingState.Loading) {
                            fetchPayments(
                                historyType = HistoryType.SEND,
                                offset = state.sendPage,
                                history = state.sendItems
                            )
                        }
                    }

                    else -> {
                        if (state.receiveHasMore && state.receiveLoadingState !is LoadingState.Loading) {
                            fetchPayments(
                                historyType = HistoryType.RECEIVE,
                                offset = state.receivePage,
                                history = state.receiveItems
                            )
                        }
                    }
                }
            }

            is SourceType.Refresh -> {
                fetchPayments(
                    historyType = HistoryType.SEND,
                    offset = -1,
                    history = emptyList()
                )
                fetchPayments(
                    historyType = HistoryType.RECEIVE,
                    offset = -1,
                    history = emptyList()
                )
            }

            is SourceType.HistoryItemClick -> {
                // Clicks are ignored while busy, and SEND items produce no effect; only RECEIVE
                // items open the cheque sheet.
                if (currentState().isBusy.not()){
                    when (intent.item.type) {
                        HistoryType.SEND -> {
                        }

                        HistoryType.RECEIVE -> {
                            sendEffect(
                                HistoryMessage.ShowCheque(
                                    ReceivingChequeBottomSheetModel(
                                        sender = intent.item.sender,
                                        receiver = intent.item.receiver,
                                        status = intent.item.status,
                                        date = intent.item.date,
                                        transactionId = intent.item.transactionId,
                                        mtcn = intent.item.mtcn,
                                        type = intent.item.type
                                    )
                                )
                            )
                        }
                    }
                }
            }

            is SourceType.ChequeRequested -> {
                // Loading the cheque is handed to ChequeLoadTask, which gets this executor along
                // with the request.
                scope.launch(block = ChequeLoadTask(intent.request, this))
            }
            is SourceType.DismissCheque -> {
                // Dismissal is sent as a ShowCheque effect carrying null rather than as a separate
                // message.
                sendEffect(HistoryMessage.ShowCheque(null))
            }
        }
    }

    private fun fetchPayments(
        historyType: HistoryType,
        offset: Int,
        history: List<ListItem>
    ) {
        // Emitted synchronously, before the coroutine launches the request.
        sendEffect(HistoryMessage.LoadingStarted(historyType))
        scope.launch {
            // The offset is the last loaded page, so -1 gives page 0 and a stored page of 2 gives
            // page 3.
            val page = offset + 1
            var lastDate = if (offset == -1) "" else when (historyType) {
                HistoryType.SEND -> sendLastDate
                HistoryType.RECEIVE -> receiveLastDate
            }
            // Pages hold 20 items, and the type is passed as the enum constant name, "SEND" or
            // "RECEIVE".
            val response = repository.fetchPayments(page, 20, historyType.name)
            response.onSuccess { pagingModel ->

                val data = ArrayList<ListItem>(history)
                // Payments are appended in response order onto a copy of the earlier items; the
                // list returned by map is not used.
                pagingModel.payments.map { mapItem ->
                    val locale = languageManager.currentLocale()
                    // Splits "dd.MM.yyyy HH:mm" into a localized date and a time, or null if it can't be parsed
                    val prettyDate = try {
                        val time = LocalDateTime.parse(mapItem.date, DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"))
                        Pair(
                            time.format(DateTimeFormatter.ofPattern("d MMMM yyyy", locale)),
                            time.format(DateTimeFormatter.ofPattern("HH:mm"))
                        )
                    } catch (e: DateTimeParseException) {
                        // An unparseable date leaves both localizedDate and time as empty strings.
                        null
                    }

                    // Matches the status text case-insensitively, and any unknown value counts as
                    // FAILED.
                    val status = AstraSendTransactionStatus.entries.firstOrNull {
                        it.value.lowercase() == mapItem.status.lowercase()
                    } ?: AstraSendTransactionStatus.FAILED

                    val mapped = HistoryModel(
                        transactionId = mapItem.transactionId,
                        sender = HistoryModel.HistorySender(
                            amount = mapItem.sender.amount,
                            currency = mapItem.sender.currency,
                            fullName = mapItem.sender.fullName,
                            country = mapItem.sender.country
                        ),
                        receiver = HistoryModel.HistoryReceiver(
                            account = mapItem.receiver.account,
                            amount = mapItem.receiver.amount,
                            currency = mapItem.receiver.currency,
                            exRate = mapItem.receiver.exRate
                        ),
                        localizedDate = prettyDate?.first ?: "",
                        date = mapItem.date,
                        time = prettyDate?.second ?: "",
                        status = when (status) {
                            // Only IN_PROGRESS and COMPLETED get their own display status; FAILED
                            // and every other value show as CANCELLED.
                            AstraSendTransactionStatus.IN_PROGRESS -> TransferStatus.PROGRESS
                            AstraSendTransactionStatus.COMPLETED -> TransferStatus.SUCCESS
                            else -> TransferStatus.CANCELLED
                        },
                        mtcn = mapItem.mtcn,
                        type = historyType,
                    )

                    // Example: localized dates A, A, B give header A, item, item, header B, item.
                    // On a first page, an item with an unparseable date equals the initial empty
                    // lastDate, so it gets no header.
                    if (lastDate != mapped.localizedDate) {
                        data.add(
                            SubHeaderModel(
                                header = mapped.localizedDate,
                                date = mapped.localizedDate
                            )
                        )
                        // The last date is stored per tab so the check continues across pages. A
                        // refresh starts from an empty date, so the reloaded first page gets its
                        // opening header.
                        when (historyType) {
                            HistoryType.SEND -> sendLastDate = mapped.localizedDate
                            HistoryType.RECEIVE -> receiveLastDate = mapped.localizedDate
                        }
                        // Keeps the local copy in step so the next item in this page is compared
                        // against the new header.
                        lastDate = mapped.localizedDate
                    }

                    data.add(mapped)
                }
                sendEffect(
                    HistoryMessage.PaymentsLoaded(
                        data,
                        !(pagingModel.lastItem ?: true),
                        page,
                        historyType
                    )
                )
            }

            // Any failure from the repository call reports LoadingFailed for this tab only.
            if (response.exceptionOrNull() != null) {
                sendEffect(HistoryMessage.LoadingFailed(historyType))
            }
        }
    }

}
