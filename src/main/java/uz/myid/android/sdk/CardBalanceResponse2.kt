package uz.myid.android.sdk

data class CardBalanceResponse2(
    @Jm4("tokenOrPan") override val token: String,
    @Jm4("balance") val balance: Long?,
    @Jm4("active") val active: Boolean?,
    @Jm4("statusCode") val statusCode: String?,
    @Jm4("phoneNumber") val phoneNumber: String?,
    @Jm4("status") val status: String?,
) : TokenProvider {
    /**
     * The JSON key for token is "tokenOrPan", so this string may carry a card number as well as a
     * token.
     */
    override fun toString(): String =
        "CardBalanceResponse(token=$token, balance=$balance, active=$active, statusCode=$statusCode, phoneNumber=$phoneNumber, status=$status)"
}
