package uz.myid.android.sdk

/** One side of a conversion request: the account, its kind (card or wallet) and its ISO currency code. */
data class ConvertParty(
    val account: SideAccount,
    val type: String,
    val currency: Int,
)

/** A conversion between two of the user's own cards or wallets; [amount] is in minor units. */
data class ConvertRequest(
    val requestId: String,
    val from: ConvertParty,
    val to: ConvertParty,
    val amount: Double,
    val sourceCurrency: Int,
)

/** One side of a finished conversion as the server reports it. */
data class ConvertResultParty(
    val name: String?,
    val amount: Double?,
    val commission: Double?,
    val currency: Int?,
)

/** Result of a conversion: the amount, the transaction id and both sides. */
data class ConvertResult(
    val success: Boolean,
    val amount: Double?,
    val agentTranId: String?,
    val sender: ConvertResultParty?,
    val recipient: ConvertResultParty?,
)
