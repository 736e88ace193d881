/*
 * Holds one card's balance response read from JSON under the given keys and exposes its token
 * through TokenProvider.
 */
package uz.myid.android.sdk

data class CardBalanceResponse2(
    @SerializedName("tokenOrPan") override val token: String,
    @SerializedName("balance") val balance: Long?,
    @SerializedName("active") val active: Boolean?,
    @SerializedName("statusCode") val statusCode: String?,
    @SerializedName("phoneNumber") val phoneNumber: String?,
    @SerializedName("status") val status: String?,
) : TokenProvider {
    override fun toString(): String =
        "CardBalanceResponse(token=$token, balance=$balance, active=$active, statusCode=$statusCode, phoneNumber=$phoneNumber, status=$status)"
}
