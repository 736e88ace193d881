package uz.myid.android.sdk

/** One party of a completed transfer as the cheque shows it. */
data class ParticipantInfo(
    val fullName: String,
    val cardNumberMasked: String?,
    val amount: Double,
    val fee: Double?,
    val currencyCode: Int,
    val balance: Double?,
)

/** Outcome of a transfer or conversion, handed to the cheque screen. */
data class P2PResult(
    val amount: Double,
    val agentTranId: String,
    val success: Boolean,
    val sender: ParticipantInfo,
    val recipient: ParticipantInfo,
    val rawJson: String?,
)
