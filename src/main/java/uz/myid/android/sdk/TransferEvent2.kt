/*
 * A sealed set of transfer screen events, each carrying the data its handler needs. Because the
 * set is closed, handling can be exhaustive.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Currency

sealed interface TransferEvent2 {
    data class ConvertLogEvent(val from: String, val to: String) : TransferEvent2
    data class ErrorMessage(val message: String) : TransferEvent2

    /**
     * jsonToSave defaults to null and exchange defaults to true, so callers may omit both.
     */
    data class NavigateToChequeScreen(
        val response: P2PResult,
        val senderCardNumber: String,
        val senderName: String,
        val receiverName: String,
        val receiverCard: String,
        val jsonToSave: JsonPayload? = null,
        val currency: String,
        val usdAmount: Double,
        val exchange: Boolean = true
    ) : TransferEvent2

    data class ShowCardsDialog(
        val ignoreCurrency: Currency,
        val role: ConversionSide
    ) : TransferEvent2

    /**
     * tokens is a mutable ArrayList, so copy() and equals compare or share the same list instance,
     * and later changes to the list show through the event.
     */
    data class UpdateMasterCardBalance(val tokens: ArrayList<String>) : TransferEvent2
    /**
     * DismissDialogEvent and ResetEvent are singletons and carry no data.
     */
    object DismissDialogEvent : TransferEvent2
    object ResetEvent : TransferEvent2

    /** Open the currency list of the pair. */
    object ShowCurrencySheet : TransferEvent2

    /** Leave the screen; [withResult] hands the conversion back to the opener. */
    data class NavigateBack(val withResult: Boolean) : TransferEvent2
}
