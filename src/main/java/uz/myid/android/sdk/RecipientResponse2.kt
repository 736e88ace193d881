package uz.myid.android.sdk

/** A page of transfer recipients (the latest or the saved ones) from the transfer API. */
class RecipientResponse2(val content: List<TransactionSource>?)

/** A transfer recipient: its card number and its owner's name. */
data class TransactionSource(
    val id: Long,
    val cardNumber: String?,
    val fio: String?,
)
