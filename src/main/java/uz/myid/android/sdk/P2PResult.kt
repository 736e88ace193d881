package uz.myid.android.sdk

/** One party of a completed transfer as the cheque shows it. */
data class ParticipantInfo(
    val fullName: String,
    val cardNumberMasked: String?,
    val amount: Double,
    val fee: Double?,
    val currencyCode: Int,
    val balance: Double?,
    /** What the bank keeps of this party's side: the cheque of its card history, if one was made. */
    val data: ParticipantData? = null,
    /** The part of this party's amount paid through a QR (fiscal) receipt; 0 when there is none. */
    val qrAmount: Double = 0.0,
) : java.io.Serializable {
    /** The cheque screens' names: the numeric currency code and the holder's name. */
    val code: Int get() = currencyCode
    val name: String get() = fullName
    val ownerName: String get() = fullName

    /** The bank's record of this side, as the transfer cheque reads it. */
    val receipt: ParticipantData? get() = data
}

/** A party's record at the bank: [monitoringChequeId] is the cheque of its card history. */
data class ParticipantData(val monitoringChequeId: Long?) : java.io.Serializable {
    /** The cheque of the card history, as the transfer cheque names it. */
    val receiptData: Long? get() = monitoringChequeId
}

/** Outcome of a transfer or conversion, handed to the cheque screen. */
data class P2PResult(
    val amount: Double,
    val agentTranId: String,
    val success: Boolean,
    val sender: ParticipantInfo,
    val recipient: ParticipantInfo,
    val rawJson: String?,
    /** The bank's word on the transfer (why it failed, when it did). */
    val statusMessage: String? = null,
) : java.io.Serializable {
    val isSuccess: Boolean get() = success
}
