/*
 * Immutable transfer-confirmation UI state. By default it is not loading, the bottom sheet is on,
 * and the total and currency are empty.
 */
package uz.myid.android.sdk

data class TransferConfirmationState(
    val loading: Boolean = false,
    val bottomSheetState: Boolean = true,
    val informerModel: String? = null,
    val tableRows: List<IdentifiedPaymentType>? = null,
    val totalAmount: String = "",
    val currency: String = ""
)
