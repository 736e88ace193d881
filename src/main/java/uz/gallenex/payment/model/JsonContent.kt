/*
 * Carries a Gson-mapped payment item with an id, amount limits, titles and an optional cashback,
 * and implements Parcelable by hand. writeToParcel lays the fields out in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order. Any field that is added, removed
 * or reordered must therefore change both methods together. Nullable non-string fields are
 * preceded by an int presence flag, and each map is written as its size followed by key/value
 * pairs. The static CREATOR gives Android the Creator when a parcel is read.
 */
package uz.gallenex.payment.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName


data class JsonContent(
    @SerializedName("id") val id: Long,
    @SerializedName("categoryId") val categoryId: Long?,
    @SerializedName("amountRatio") val amountRatio: Int,
    @SerializedName("cashback") val cashback: Cashback?,
    @SerializedName("shortName") val shortName: String,
    @SerializedName("titles") val titles: Map<String, String>,
    @SerializedName("fullNames") val fullNames: Map<String, String>,
    @SerializedName("type") val type: String,
    @SerializedName("logo") val logo: String?,
    @SerializedName("maxAmount") val maxAmount: Long,
    @SerializedName("minAmount") val minAmount: Long,
    @SerializedName("ord") val ord: Int
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        // A 1 before the long marks that the value is present. For example, categoryId 5 writes 1
        // and then 5, while null writes only 0, and createFromParcel then skips the readLong.
        if (categoryId != null) {
            out.writeInt(1)
            out.writeLong(categoryId)
        } else {
            out.writeInt(0)
        }
        out.writeInt(amountRatio)
        if (cashback != null) {
            out.writeInt(1)
            // Cashback writes its own fields here; after seeing the 1 flag, the reader rebuilds it
            // through Cashback's parcelable creator.
            cashback.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        out.writeString(shortName)
        // maps are written as their size followed by key/value pairs
        out.writeInt(titles.size)
        for ((key, value) in titles) {
            out.writeString(key)
            out.writeString(value)
        }
        out.writeInt(fullNames.size)
        for ((key, value) in fullNames) {
            out.writeString(key)
            out.writeString(value)
        }
        out.writeString(type)
        // Parcel.writeString accepts null, so logo needs no presence flag; readString returns the
        // null.
        out.writeString(logo)
        out.writeLong(maxAmount)
        out.writeLong(minAmount)
        out.writeInt(ord)
    }

    class Creator : Parcelable.Creator<JsonContent> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): JsonContent {
            val id = parcel.readLong()
            val categoryId = if (parcel.readInt() != 0) parcel.readLong() else null
            val amountRatio = parcel.readInt()
            val cashback = if (parcel.readInt() != 0) kotlinx.parcelize.parcelableCreator<Cashback>().createFromParcel(parcel) else null
            val shortName = parcel.readString()
            val titlesSize = parcel.readInt()
            // LinkedHashMap keeps the entries in their written order and is presized to the stored
            // count.
            val titles = LinkedHashMap<String?, String?>(titlesSize)
            repeat(titlesSize) {
                // The key is read before the value because the index expression is evaluated
                // first, which matches the key-then-value writes.
                titles[parcel.readString()] = parcel.readString()
            }
            val fullNamesSize = parcel.readInt()
            val fullNames = LinkedHashMap<String?, String?>(fullNamesSize)
            repeat(fullNamesSize) {
                fullNames[parcel.readString()] = parcel.readString()
            }
            val type = parcel.readString()
            val logo = parcel.readString()
            val maxAmount = parcel.readLong()
            val minAmount = parcel.readLong()
            val ord = parcel.readInt()
            return JsonContent(
                id = id,
                categoryId = categoryId,
                amountRatio = amountRatio,
                cashback = cashback,
                shortName = shortName!!,
                titles = titles as Map<String, String>,
                fullNames = fullNames as Map<String, String>,
                type = type!!,
                logo = logo,
                maxAmount = maxAmount,
                minAmount = minAmount,
                ord = ord
            )
        }

        override fun newArray(size: Int): Array<JsonContent?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JsonContent> = Creator()
    }
}
