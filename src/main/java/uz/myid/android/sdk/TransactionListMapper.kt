/*
 * Turns pages of transaction history into list items and places a date header before each run of
 * transactions that share the same date text. lastHeader is kept across calls, so a page that
 * continues the previous day adds no repeated header. Setting resetPending to true makes the next
 * toItems call forget it. Pages must therefore be mapped in order on one instance.
 */
package uz.myid.android.sdk

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.atomic.AtomicBoolean
import uz.gallenex.resource.text.Text
import uz.anormobile.retail.R

internal class TransactionListMapper(
    private val languageManager: LanguageManager,
    private val resourceManager: ResourceManager,
) {
    private var lastHeader: String? = null
    val resetPending = AtomicBoolean(false)

    fun toItems(response: TransactionHistoryPaginationResponse): ArrayList<ListItem> {
        // compareAndSet clears the flag at the same moment it is read, so one reset request clears
        // the header only once.
        if (resetPending.compareAndSet(true, false)) {
            lastHeader = null
        }

        return ArrayList<ListItem>().apply {
            response.transactions?.forEachIndexed { index, transaction ->
                val dateText = transaction.date?.let { date ->
                    val locale = languageManager.locale
                    val time = dateFormatter.withLocale(locale).format(date)
                    // Today's and yesterday's dates get a localized prefix before the formatted
                    // date, and other dates show the formatted date alone.
                    buildString {
                        val now = LocalDate.now()
                        val rowDate = date.toLocalDate()
                        when (rowDate) {
                            now -> append("${resourceManager.getString(R.string.common_today)}, ")
                            now.minusDays(1) ->
                                append("${resourceManager.getString(R.string.common_yesterday)}, ")
                        }
                        append(time)
                    }
                }.orEmpty()

                // Transactions without a date get empty text, so consecutive undated rows share
                // one header with empty text.
                if (lastHeader != dateText) {
                    add(
                        DateHeaderItem(
                            text = Text.Plain(dateText),
                            id = index,
                        )
                    )
                    lastHeader = dateText
                }
                add(transaction.toTransactionItem())
            }
        }
    }

    companion object {
        private val dateFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy")
    }
}
