/*
 * Holds a transfer's amounts and the sender's and receiver's names and countries; rate and
 * transferAmountUZS default to 0.0 unless supplied.
 */
package uz.gallenex.feature.astrasend.receiving.confirmation.model

data class AboutTransferModel(
    val mtcn: String,
    val transferAmount: Double,
    val senderFullName: String,
    val senderCountry: String,
    val receiverFullName: String,
    val receiverCountry: String,
    val rate: Double = 0.0,
    val transferAmountUZS: Double = 0.0,
    val marketingToggle: Boolean
)
