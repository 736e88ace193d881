/*
 * Holds the fields of a payment check request and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads
 * them back in that same order, so the two methods must always change together. The nullable
 * amount and params are each written after an int marker, so the reader knows whether a value
 * follows.
 */
package uz.gallenex.legacy.payment.request

import android.os.Parcel
import android.os.Parcelable
import uz.myid.android.sdk.SerializedName

data class CheckRequest(
    @SerializedName("agentTranId") val agentTranId: String,
    @SerializedName("recipientId") val recipientId: String,
    @SerializedName("amount") val amount: Long?,
    @SerializedName("account") val account: String,
    @SerializedName("params") val params: Map<String, String>?,
    @SerializedName("currency") val currency: String
) : Parcelable {
    override fun toString(): String {
        return "CheckRequest(agentTranId=$agentTranId, " +
                "recipientId=$recipientId, " +
                "amount=$amount, " +
                "account=$account, " +
                "params=$params, " +
                "currency=$currency)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.agentTranId)
        dest.writeString(this.recipientId)
        // A lone 0 marker stands for null; otherwise 1 is written and then the long. For example,
        // amount 500 writes 1 then 500, while a null amount writes only 0.
        if (this.amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.amount)
        }
        dest.writeString(this.account)
        if (this.params == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The entry count is written before the pairs so the reader knows how many key and
            // value strings to consume.
            dest.writeInt(this.params.size)
            this.params.forEach { (t, u) ->
                dest.writeString(t)
                dest.writeString(u)
            }
        }
        dest.writeString(this.currency)
    }

    companion object CREATOR : Parcelable.Creator<CheckRequest> {
        override fun createFromParcel(source: Parcel): CheckRequest {
            val agentTranIdVal = source.readString()
            val recipientIdVal = source.readString()
            val amountFlag = source.readInt()
            var amountVal: Long? = null
            // Any non-zero marker means a long follows, which matches the 1 written for a present
            // amount.
            if (amountFlag != 0) {
                amountVal = source.readLong()
            }
            val accountVal = source.readString()
            val paramsFlag = source.readInt()
            var paramsVal: Map<String, String>? = null
            if (paramsFlag != 0) {
                val mapSize = source.readInt()
                // LinkedHashMap keeps the entries in the order they were written, sized up front
                // from the stored count.
                paramsVal = LinkedHashMap<String, String>(mapSize)
                for (i in 0 until mapSize) {
                    val key = source.readString()
                    val value = source.readString()
                    (paramsVal as MutableMap<String?, String?>)[key] = value
                }
            }
            val currencyVal = source.readString()
            // The !! operators throw if a required string came back null from the parcel, so no
            // request is built with a missing field.
            return CheckRequest(
                agentTranId = agentTranIdVal!!,
                recipientId = recipientIdVal!!,
                amount = amountVal,
                account = accountVal!!,
                params = paramsVal,
                currency = currencyVal!!
            )
        }

        override fun newArray(size: Int): Array<CheckRequest?> {
            return arrayOfNulls(size)
        }
    }
}
