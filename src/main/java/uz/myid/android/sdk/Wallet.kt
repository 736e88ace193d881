package uz.myid.android.sdk

/**
 * Every field has a default, so a partial JSON object still builds a Wallet. account is the only
 * string here that cannot be null, which lets callers test it without a null check.
 */
data class Wallet(
    @JsonName("id") val id: Long = 0,
    @JsonName("username") val username: String? = "",
    @JsonName("mfo") val mfo: String? = "",
    @JsonName("account") val account: String = "",
    @JsonName("currency") val currency: String? = "",
    @JsonName("idOrder") val idOrder: String? = "",
    @JsonName("name") var name: String? = "",
    @JsonName("sgn") val sgn: String? = "",
    @JsonName("bal") val bal: String? = "",
    @JsonName("sOut") val sOut: Double? = 0.0,
    @JsonName("lDate") val lDate: String? = "",
    @JsonName("dateOpen") val dateOpen: String? = "",
    @JsonName("status") val status: String? = ""
)
