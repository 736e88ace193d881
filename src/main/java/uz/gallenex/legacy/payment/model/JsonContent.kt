/*
 * Describes a payment item that Gson reads from JSON and that Android components pass to each
 * other as a Parcelable. A parcel carries no field names, so writeToParcel and
 * CREATOR.createFromParcel must handle every field in exactly the same order.
 */
package uz.gallenex.legacy.payment.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class JsonContent(
        @SerializedName(value = "id") val id: Long,
        @SerializedName(value = "categoryId") val categoryId: Long?,
        @SerializedName(value = "amountRatio") val amountRatio: Int,
        @SerializedName(value = "cashback") val cashback: Cashback?,
        @SerializedName(value = "shortName") val shortName: String,
        @SerializedName(value = "titles") val titles: Map<String, String>,
        @SerializedName(value = "fullNames") val fullNames: Map<String, String>,
        @SerializedName(value = "type") val type: String,
        @SerializedName(value = "logo") val logo: String?,
        @SerializedName(value = "maxAmount") val maxAmount: Long,
        @SerializedName(value = "minAmount") val minAmount: Long,
        @SerializedName(value = "ord") val ord: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // A nullable value is written as a 0/1 presence flag, followed by the value only when the
        // flag is 1, so the reader checks the flag before reading.
        if (categoryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(categoryId)
        }
        parcel.writeInt(amountRatio)
        if (cashback == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Cashback writes itself inline into the same parcel, so its data sits between
            // amountRatio and shortName and is read back at that point.
            cashback.writeToParcel(parcel, flags)
        }
        parcel.writeString(shortName)
        // Each map is written as its entry count followed by alternating key and value strings, so
        // an empty map writes only 0.
        parcel.writeInt(titles.size)
        titles.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
        parcel.writeInt(fullNames.size)
        fullNames.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
        parcel.writeString(type)
        parcel.writeString(logo)
        parcel.writeLong(maxAmount)
        parcel.writeLong(minAmount)
        parcel.writeInt(ord)
    }

    companion object CREATOR : Parcelable.Creator<JsonContent> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): JsonContent {
            // Kotlin evaluates named arguments in the order they are written here, so this list
            // must follow the write order, and reordering it would misread every later field.
            return JsonContent(
                    id = parcel.readLong(),
                    categoryId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    amountRatio = parcel.readInt(),
                    cashback = if (parcel.readInt() != 0) {
                        Cashback.CREATOR.createFromParcel(parcel)
                    } else null,
                    shortName = parcel.readString()!!,
                    titles = (0 until parcel.readInt()).associate { parcel.readString() to parcel.readString() } as Map<String, String>,
                    fullNames = (0 until parcel.readInt()).associate { parcel.readString() to parcel.readString() } as Map<String, String>,
                    type = parcel.readString()!!,
                    logo = parcel.readString(),
                    maxAmount = parcel.readLong(),
                    minAmount = parcel.readLong(),
                    ord = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<JsonContent?> {
            return arrayOfNulls(size)
        }
    }
}
