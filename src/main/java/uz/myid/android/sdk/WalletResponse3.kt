package uz.myid.android.sdk

/** An account (wallet) of the user as the card layer holds it. */
data class WalletResponse3(
    val id: Long,
    val name: String,
    val account: String,
    val username: String,
    val amount: Long?,
    val partnerId: String?,
    val unitId: String?,
    val currency: String,
)
