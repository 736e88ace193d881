/*
 * Request parameter for a card or bank account, with each field written under its serialized name.
 * The secondary constructors fill either an account form or a token form, and the hand-written
 * equals, hashCode and toString cover all seven fields, pan included.
 */
package uz.myid.android.sdk

data class CardParam(
    @field:SerializedName("token") private val token: String?,
    @field:SerializedName("bin") private val bin: String?,
    @field:SerializedName("account") private val account: String?,
    @field:SerializedName("mfo") private val mfo: String?,
    @field:SerializedName("name") private val name: String?,
    @field:SerializedName("ccy") private val ccy: String?
) {
    /**
     * Declared outside the primary constructor, so copy and the component functions leave it out;
     * it starts as null.
     */
    @SerializedName("pan")
    private val pan: String? = null

    /**
     * In this account form, token, bin and ccy are all null.
     */
    constructor(account: String?, mfo: String?, name: String?) : this(null, null, account, mfo, name, null)

    /**
     * For a card addressed by token: [pan] is the number the app holds for it (the bin is enough),
     * [expires] the currency code the bank's own 5477 cards need (sent as ccy).
     */
    constructor(token: String?, pan: String?, name: String?, expires: String? = null) :
        this(token, pan, null, null, name, expires)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CardParam) {
            return false
        }
        return pan == other.pan &&
            token == other.token &&
            bin == other.bin &&
            account == other.account &&
            mfo == other.mfo &&
            name == other.name &&
            ccy == other.ccy
    }

    /**
     * Standard 31-multiplier fold with null counted as 0. With only account "A" (hash 65) set: 65,
     * then 2015, 62465 and 1936415 after mfo, name and ccy.
     */
    override fun hashCode(): Int {
        var result = pan?.hashCode() ?: 0
        result = result * 31 + (token?.hashCode() ?: 0)
        result = result * 31 + (bin?.hashCode() ?: 0)
        result = result * 31 + (account?.hashCode() ?: 0)
        result = result * 31 + (mfo?.hashCode() ?: 0)
        result = result * 31 + (name?.hashCode() ?: 0)
        result = result * 31 + (ccy?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Param(pan=$pan, token=$token, bin=$bin, account=$account, mfo=$mfo, name=$name, ccy=$ccy)"
}
