package uz.myid.android.sdk

/** A wallet (account) of the user as the card balance service's accounts list gives it. */
data class WalletResponse2(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("username") val username: String?,
    @SerializedName("account") val account: String?,
    @SerializedName("sout") val sout: Double?,
    @SerializedName("currency") val currency: String?,
)
