/*
 * Immutable transfer-result model with hand-written equality, hashing and string form, each
 * covering all six fields in declaration order.
 */
package uz.myid.android.sdk

class VerifyOtpResponseModel(
    val receiver: ReceiverInfo,
    val createdDate: String,
    val transactionState: String,
    val sender: SenderInfo,
    val exchangeRate: Double,
    val transactionId: Long
) {
    /**
     * exchangeRate is compared with compareTo, so NaN equals NaN but 0.0 and -0.0 differ. This
     * matches how Double.hashCode treats those values.
     */
    override fun equals(other: Any?) = other === this ||
        other is VerifyOtpResponseModel &&
        receiver == other.receiver &&
        createdDate == other.createdDate &&
        transactionState == other.transactionState &&
        sender == other.sender &&
        exchangeRate.compareTo(other.exchangeRate) == 0 &&
        transactionId == other.transactionId

    /**
     * Standard fold with a multiplier of 31 over the same fields equals uses, so equal models hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = receiver.hashCode()
        result = 31 * result + createdDate.hashCode()
        result = 31 * result + transactionState.hashCode()
        result = 31 * result + sender.hashCode()
        result = 31 * result + exchangeRate.hashCode()
        result = 31 * result + transactionId.hashCode()
        return result
    }

    /**
     * Nested receiver and sender appear through their own toString.
     */
    override fun toString(): String = "VerifyOtpResponseModel(" +
        "receiver=" + receiver + ", " +
        "createdDate=" + createdDate + ", " +
        "transactionState=" + transactionState + ", " +
        "sender=" + sender + ", " +
        "exchangeRate=" + exchangeRate + ", " +
        "transactionId=" + transactionId +
        ")"
}
