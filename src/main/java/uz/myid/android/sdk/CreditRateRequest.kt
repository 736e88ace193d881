package uz.myid.android.sdk

/** A client's rate of a credit, one to five, as the credit rate form saves it. */
data class CreditRateRequest(
    @SerializedName("clientId") val clientId: String,
    @SerializedName("rate") val rate: Int,
)
