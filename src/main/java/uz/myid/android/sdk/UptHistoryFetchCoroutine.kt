/*
 * Fetches the next page of history for one HistoryType and turns each transaction into a
 * HistoryModel with a localized date and time. It inserts date sub-headers and posts the merged
 * list to the store. The store's searchText field holds the last date seen, so headers carry
 * across pages. Loading is posted first, then either Loaded or Error.
 */
package uz.myid.android.sdk

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import uz.gallenex.feature.upt.history.model.HistoryModel
import uz.gallenex.feature.upt.history.model.HistoryType
import uz.gallenex.feature.upt.history.model.SubHeaderModel

internal suspend fun fetchUptHistory(
    store: HistoryViewModel2,
    uptType: HistoryType,
    page: Int,
    existingItems: List<IdentifiedItem2>
) {
    store.post(HistoryMessage.Loading(uptType))
    // page is the last page loaded. Page 0 requests 1, and Loaded reports 1, so the next call goes
    // on from there.
    val nextPage = page + 1
    // Seeding from the previous page keeps a page whose first item shares that date from getting a
    // second header.
    var lastDate: String? = store.searchText
    val result = store.repository.get().getHistory(
        page = nextPage,
        size = 20,
        type = uptType.name
    )
    if (result.isSuccess) {
        val historyResponse = result.getOrThrow()
        // New items are appended to a copy, so the caller's list is not changed.
        val merged = ArrayList(existingItems)
        for (transaction in historyResponse.transactions) {
            // The locale is read again for each transaction.
            val currentLocale = store.languageManager.currentLocale()
            // An unparseable date leaves both date and time empty
            val dateTimePair = try {
                // Input must match dd.MM.yyyy HH:mm. The date is rewritten with the full month
                // name in the current locale, and the time keeps HH:mm.
                val localDateTime = LocalDateTime.parse(
                    transaction.transactionDateTime,
                    DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
                )
                val datePart = localDateTime.format(DateTimeFormatter.ofPattern("d MMMM yyyy", currentLocale))
                val timePart = localDateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
                Pair(datePart, timePart)
            } catch (e: DateTimeParseException) {
                null
            }
            val transferStatus = Illuminant.toTransferStatus(transaction.status)
            val date = dateTimePair?.first ?: ""
            val time = dateTimePair?.second ?: ""
            val model = HistoryModel(
                transaction.transactionId,
                transaction.foreignPartyFullName,
                transaction.country,
                transaction.clientAmount,
                transaction.clientCurrency,
                time,
                date,
                transferStatus,
                uptType
            )
            // A date sub-header goes before the first item of each new date
            val localizedDate = model.localizedDate
            // The comparison uses the model's localizedDate, not the raw date strings built above.
            if (lastDate != localizedDate) {
                val date2 = model.localizedDate
                merged.add(SubHeaderModel(date2, model.localizedDate, null))
                lastDate = model.localizedDate
                // The new date is saved on the store so the next page continues from it.
                store.searchText = lastDate
            }
            merged.add(model)
        }
        // lastItem set by the server means no further pages.
        val canFetchMore = !historyResponse.lastItem
        store.post(
            HistoryMessage.Loaded(
                data = merged,
                canFetchMore = canFetchMore,
                page = nextPage,
                uptType = uptType
            )
        )
    }
    // On failure nothing else is posted: the existing items are not resent and searchText keeps
    // its value.
    if (result.isFailure) {
        store.post(HistoryMessage.Error(uptType))
    }
}
