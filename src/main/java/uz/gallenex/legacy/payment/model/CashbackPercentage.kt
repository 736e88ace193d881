/*
 * One percentage rule inside a Cashback, holding a bin, a percentage, a regex and a type. It is
 * written to and read from a Parcel field by field in a fixed order.
 */
package uz.gallenex.legacy.payment.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CashbackPercentage(
    @SerializedName("bin")
    val bin: String,
    @SerializedName("percentage")
    val percentage: Double,
    @SerializedName("regex")
    val regex: String,
    @SerializedName("type")
    val type: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Written with no length or null marker, so Cashback can append the items directly after
        // its count.
        out.writeString(bin)
        out.writeDouble(percentage)
        out.writeString(regex)
        out.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<CashbackPercentage> {
        /**
         * Reads in write order, three strings around one double; each string must be non-null.
         */
        override fun createFromParcel(parcel: Parcel): CashbackPercentage {
            return CashbackPercentage(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CashbackPercentage?> {
            return arrayOfNulls(size)
        }
    }
}
