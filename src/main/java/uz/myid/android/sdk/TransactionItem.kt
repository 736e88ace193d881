/*
 * Display data for one transaction; id defaults to transactionNumber as text, so 1024 gives
 * "1024".
 */
package uz.myid.android.sdk

class TransactionItem(
    val transactionNumber: Long,
    val logo: HeadingTextModel,
    val bankName : String,
    val bankCountry: String,
    val amount: Long,
    val date: String,
    val time: String,
    val status: OperationStatus,
    val type: MessageDirection,
    val logoType: LogoType = LogoType.Default,
    val note: String? = null,
    override val id: String = transactionNumber.toString()
) : IdentifiedItem2 {
    /**
     * Fixed to UZS for every instance and cannot be set through the constructor.
     */
    val currency: String = "UZS"
}
