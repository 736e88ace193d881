/*
 * Maps a payment history response to a SavedPaymentListItem with a fixed UZS currency, using the
 * ticket journal number as both ids.
 */
package uz.myid.android.sdk

import uz.gallenex.resource.text.Text

class TransactionDetailsMapper(
    private val input: PaymentHistoryItemResponse
) : Transformer<SavedPaymentListItem>() {
    override fun map(): SavedPaymentListItem =    
        input.run {
            // A present price goes through toLongOrDefault with fallback 0L and is divided by 100,
            // so 1500 gives 15.0. The endDate is always null.
            SavedPaymentListItem(
                currency = Text.Plain("UZS"),
                date = validFrom.format(formatter),
                endDate = null,
                mainId = ticketJournalNumber,
                subId = ticketJournalNumber,
                name = Text.Plain(personTypeName.orEmpty()),
                // Price is in tiyins; a missing price gives the integer 0
                amount = price?.let { toLongOrDefault(0L, it) / 100.0 } ?: 0,
                place = Text.Plain(input.poolName)
            )
        }
}
