/*
 * Holds one payment source with optional id, pan, account, mfo and name, a required type and an
 * integer currency; the short constructor makes a "TOKEN" entry with only id, pan and currency
 * set.
 */
package uz.myid.android.sdk

data class CalFromData(
    val id: String?,
    val type: String,
    val pan: String?,
    val account: String?,
    val mfo: String?,
    val currency: Int,
    val name: String?
) {
    constructor(id: String?, pan: String?, currency: Int) : this(id = id, type = "TOKEN", pan = pan, account = null, mfo = null, currency = currency, name = null)

    /**
     * Folds each field in with a multiply-by-31 step, counting null fields as 0 and adding
     * currency as its raw Int.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = result * 31 + type.hashCode()
        result = result * 31 + currency
        result = result * 31 + (pan?.hashCode() ?: 0)
        result = result * 31 + (account?.hashCode() ?: 0)
        result = result * 31 + (mfo?.hashCode() ?: 0)
        result = result * 31 + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "CalFromData(id=$id, type=$type, currency=$currency, pan=$pan, account=$account, mfo=$mfo, name=$name)"
}
