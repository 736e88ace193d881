/*
 * Value object carrying balance tokens and a HUMO flag, with equality by content and a custom
 * string label.
 */
package uz.myid.android.sdk

internal data class UpdateBalancesParams(
    val tokens: List<String>,
    val isHumo: Boolean) : EmptyContract {

    override fun toString(): String {
        return "UpdateBalancesIntoMainViewModel(tokens=${tokens}, isHumo=${isHumo})"
    }

    override fun hashCode(): Int {
        // 1231 and 1237 are Java's Boolean hash values, so empty tokens with isHumo true give 1 *
        // 31 + 1231 = 1262.
        return tokens.hashCode() * 31 + (if (isHumo) 1231 else 1237)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateBalancesParams) return false
        val nq = other
        if (tokens != nq.tokens) return false
        return isHumo == nq.isHumo
    }
}
