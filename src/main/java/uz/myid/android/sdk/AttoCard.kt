/*
 * Holds a card record that Gson fills from the JSON keys named in @SerializedName, with private
 * setters so nothing outside the class changes it, and exposes it through Titled. Equality and
 * hashing cover all seven stored fields, while toString shows "****" in place of the PAN.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency

class AttoCard : Titled {

    @SerializedName("id")
    override var id: Long = 0
        private set

    @SerializedName("name")
    override var name: String = ""
        private set

    /**
     * Read from the "realPan" key and returned unmasked by title.
     */
    @SerializedName("realPan")
    private var pan: String = ""

    @SerializedName("maskedPan")
    private var maskedPan: String? = null

    @SerializedName("balance")
    private var balance: Long? = null

    @SerializedName("expireDate")
    var expireDate: String? = null
        private set

    @SerializedName("recipientId")
    var recipientId: String? = null
        private set

    override val title: String
        get() = pan

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttoCard) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (pan != other.pan) return false
        if (maskedPan != other.maskedPan) return false
        if (balance != other.balance) return false
        if (expireDate != other.expireDate) return false
        if (recipientId != other.recipientId) return false

        return true
    }

    /**
     * A missing balance reads as zero, so a null balance gives Amount(0, UZS).
     */
    override val amount: Amount
        get() = Amount(balance ?: 0L, Currency.UZS)

    /**
     * Folds the same seven fields as equals with the usual 31 multiplier, counting null ones as 0,
     * so equal cards hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + pan.hashCode()
        result = 31 * result + (maskedPan?.hashCode() ?: 0)
        result = 31 * result + (balance?.hashCode() ?: 0)
        result = 31 * result + (expireDate?.hashCode() ?: 0)
        result = 31 * result + (recipientId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Atto(id=$id, name=$name, pan=****, mask=$maskedPan, balance=$balance, " +
            "expiry=$expireDate, recipientId=$recipientId)"
    }
}
