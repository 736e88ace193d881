/*
 * Converts an InvoicesResponse into an InvoiceItem, putting zero, empty or false defaults in place
 * of missing fields.
 */
package uz.myid.android.sdk

object FlowMapper {
    @JvmStatic
    fun map(dto: InvoicesResponse): InvoiceItem {
        // Matching is case-insensitive through uppercasing. A null, empty or unrecognized status
        // gives a null PaymentStatus.
        val status = when ((dto.getStatus() ?: "").uppercase()) {
            "CLOSED" -> PaymentStatus.CLOSED
            "EXPIRED" -> PaymentStatus.EXPIRED
            "OPEN" -> PaymentStatus.OPEN
            "PAYED" -> PaymentStatus.PAYED
            "SMS_SENT" -> PaymentStatus.SMS_SENT
            "WAITING" -> PaymentStatus.WAITING
            else -> null
        }
        Logger.logVerbose("Flow: $status")
        // The amount is divided by 100, so 12345 becomes 123.45. The icon URL stays null when the
        // recipient or logo is missing.
        return InvoiceItem(
            id = dto.getId() ?: 0,
            invoiceNumber = dto.getCode() ?: "",
            iconUrl = dto.getRecipient()?.getLogo(),
            date = dto.getDateTime() ?: "",
            place = dto.getRecipient()?.getName() ?: "",
            amount = (dto.getAmount() ?: 0.0) / 100.0,
            currency = dto.getCurrency() ?: "",
            status = status,
            isOwnerAlreadyRead = dto.isOwnerAlreadyRead() ?: false,
        )
    }
}
