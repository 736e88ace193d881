/*
 * Holds optional ru, en and uz strings from Gson and parcels them as three strings in that order,
 * which Creator reads back in the same order.
 */
package uz.gallenex.payment.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName


data class Names(
    @SerializedName("ru") val ru: String?,
    @SerializedName("en") val en: String?,
    @SerializedName("uz") val uz: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString carries null values, so no presence flags are needed even when all three strings
     * are null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ru)
        out.writeString(en)
        out.writeString(uz)
    }

    class Creator : Parcelable.Creator<Names> {
        override fun createFromParcel(parcel: Parcel): Names {
            return Names(
                ru = parcel.readString(),
                en = parcel.readString(),
                uz = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Names?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Names> = Creator()
    }

}
