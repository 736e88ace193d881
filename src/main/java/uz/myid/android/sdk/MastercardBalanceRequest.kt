/*
 * Gson request body that sends the token list under the JSON key tokens. Equality, hashing and
 * toString all depend on that list alone, so two requests match when their lists are equal in the
 * same order.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

class MastercardBalanceRequest(
    @SerializedName("tokens")
    private val tokens: List<String>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MastercardBalanceRequest) return false
        if (tokens != other.tokens) return false
        return true
    }

    override fun hashCode(): Int {
        return tokens.hashCode()
    }

    override fun toString(): String {
        return "MastercardBalanceRequest(tokens=$tokens)"
    }
}
