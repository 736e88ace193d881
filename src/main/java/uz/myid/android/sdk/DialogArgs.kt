package uz.myid.android.sdk

/**
 * What the installment transfer's result sheet shows: both parties, the amounts and the receipt.
 * Built by applyTransaction from the transfer response; shown with BottomSheetNavigator.showSheet.
 */
class DialogArgs(
    val senderName: String,
    val recipientName: String,
    val senderAccount: String,
    val maskedPan: String,
    val amount: Double,
    val commissionAmount: Double,
    val commission: Double,
    val currency: String,
    val isInstant: Boolean,
    val description: String,
    val senderInfo: ParticipantInfo,
    val recipientInfo: ParticipantInfo,
    val receiptUrl: String,
)
