/*
 * Loads the next page of sent-transfer history, 20 items per page, and appends it to the items
 * already shown. A date sub-header is inserted whenever the day changes. The last date seen is
 * kept in executor.searchQuery between calls, so a page that continues the previous page's day
 * adds no new header. The executor is told Loading first, then either Loaded with the whole merged
 * list or Error.
 */
package uz.myid.android.sdk

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

import uz.gallenex.feature.hermes.history.model.HistoryModel
import uz.gallenex.feature.hermes.history.model.HistoryType
import uz.gallenex.feature.hermes.history.model.SubHeaderModel

internal suspend fun fetchHistoryItems(
    executor: HistoryActionCreator,
    existingPage: Int,
    existingItems: List<IdentifiedItem2>,
) {
    val nextPage = existingPage + 1
    executor.onAction(HistoryAction2.Loading(HistoryType.SEND))

    // This is seeded from the date saved by the previous call, which lets grouping continue across
    // pages.
    var latestDate = executor.searchQuery
    val result =
        executor.repository
            .get()
            .fetchHistory(page = nextPage, perPage = 20)

    if (result.isSuccess) {
        val response = result.getOrThrow()
        val originalItems = existingItems.toMutableList()

        response.transactions.forEach { transaction ->
            val locale = executor.languageManager.currentLocale()
            // A timestamp not in dd.MM.yyyy HH:mm format leaves both date and time empty instead
            // of failing the page.
            val tempDate: Pair<String, String>? =
                try {
                    val dateTime =
                        LocalDateTime.parse(
                            transaction.transactionDateTime,
                            DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"),
                        )

                    // The month name follows the current locale, while the time always uses
                    // 24-hour HH:mm.
                    val formatDate = dateTime.format(DateTimeFormatter.ofPattern("d MMMM yyyy", locale))
                    val formatTime = dateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
                    formatDate to formatTime
                } catch (_: DateTimeParseException) {
                    null
                }

            val model =
                HistoryModel(
                    transaction.transactionId,
                    transaction.receiverFullName,
                    transaction.country,
                    transaction.senderAmount,
                    transaction.senderCurrency,
                    tempDate?.second.orEmpty(),
                    tempDate?.first.orEmpty(),
                    transaction.status.toTransferStatus(),
                    HistoryType.SEND,
                )
            // Only the previous item's date is compared, so a day that reappears after another day
            // gets a second header.
            if (latestDate != model.localizedDate) {
                // The same date text fills both of the sub-header's first two fields.
                val subHeaderModel = SubHeaderModel(model.localizedDate, model.localizedDate, null)
                originalItems.add(subHeaderModel)
                latestDate = model.localizedDate
                executor.searchQuery = latestDate.orEmpty()
            }
            originalItems.add(model)
        }
        // hasMore turns false once the response marks the last item. newPage is the page just
        // loaded, which the caller passes back in as existingPage next time.
        executor.onAction(
            HistoryAction2.Loaded(
                originalItems,
                hasMore = !response.lastItem,
                newPage = nextPage,
                HistoryType.SEND,
            ),
        )
    }
    // On failure no list is sent, so the caller's page number does not advance.
    if (result.isFailure) {
        executor.onAction(HistoryAction2.Error(HistoryType.SEND))
    }
}
