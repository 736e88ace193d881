/*
 * Request body that names a transaction, a deposit and a client, each defaulting to an empty
 * string.
 */
package uz.myid.android.sdk

data class TakenInstallmentRequest(
    @SerializedName("transId")
    val transId: String = "",
    @SerializedName("depositId")
    val depositId: String = "",
    @SerializedName("nciClientId")
    val nciClientId: String = "",
)
