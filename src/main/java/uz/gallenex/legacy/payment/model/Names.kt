/*
 * Holds a name in three languages, each of which may be null, mapped from the JSON keys ru, en and
 * uz and parcelled as three strings in that fixed order.
 */
package uz.gallenex.legacy.payment.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Names(
    @SerializedName(value = "ru") val ru: String?,
    @SerializedName(value = "en") val en: String?,
    @SerializedName(value = "uz") val uz: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel.writeString accepts null, so a missing language comes back as null through
        // readString.
        parcel.writeString(ru)
        parcel.writeString(en)
        parcel.writeString(uz)
    }

    companion object CREATOR : Parcelable.Creator<Names> {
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
}
