/*
 * Maps a ski-pass transaction detail response into a saved-payment list item, with a UZS header
 * and a formatted valid-from date.
 */
package uz.myid.android.sdk

class TransferSummaryMapper(
    response: SkiPassCardTransactionDetailsResponse
) : Mapper<SavedPaymentListItem>() {

    private val responses: ApiResponse = response

    override fun map(): SavedPaymentListItem {
        val item = responses as SkiPassCardTransactionDetailsResponse
        // The price is divided by 100: a converted value of 15000 becomes 150.0, and a null price
        // becomes 0.
        return SavedPaymentListItem(
            cardHeader = "UZS".toDefaultText(),
            summary = item.validFrom.format(DateFormatters.displayDate),
            createdAt = item.personTypeName.toDefaultText(),
            contractNumber = item.price?.let { it.toLongOrDefault(0L) / 100.0 } ?: 0,
            serviceStatus = item.ticketTypeName.toDefaultText(),
            dateHeader = item.ticketJournalNumber,
            remainingPaymentAmount = item.ticketJournalNumber,
            expiresAt = null
        )
    }
}
