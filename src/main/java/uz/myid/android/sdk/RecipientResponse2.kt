package uz.myid.android.sdk

/** A page of transfer recipients (the latest or the saved ones) from the transfer API. */
class RecipientResponse2(val content: List<TransactionSource>?)

/** A transfer recipient: its card number, its owner's name and the texts of its list cell. */
data class TransactionSource(
    val id: Long,
    val cardNumber: String?,
    val fio: String?,
    val cardBrand: CardBrand2? = null,
    val titleText: String? = null,
    val descriptionText: String? = null,
    val text: String? = null,
    val dateText: String? = null,
)

/** The recipient under the name that its cell mapper takes it by. */
typealias TransactionDto = TransactionSource
