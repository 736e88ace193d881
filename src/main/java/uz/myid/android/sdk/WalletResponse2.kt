package uz.myid.android.sdk

/** A wallet (account) of the user as the card balance service's accounts list gives it. */
data class WalletResponse2(
    @Jm4("id") val id: Long,
    @Jm4("name") val name: String?,
    @Jm4("username") val username: String?,
    @Jm4("account") val account: String?,
    @Jm4("sout") val sout: Double?,
    @Jm4("currency") val currency: String?,
)
