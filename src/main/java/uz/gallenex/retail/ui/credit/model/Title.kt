/*
 * Holds a title in Russian, Uzbek and English, each nullable, read by Gson from the keys ru, uz
 * and en and passed between Android components as a Parcelable.
 */
package uz.gallenex.retail.ui.credit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Title (
    @SerializedName("ru") val ru: String? = null,
    @SerializedName("uz") val uz: String? = null,
    @SerializedName("en") val en: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ru)
        parcel.writeString(uz)
        parcel.writeString(en)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Title> {
        override fun createFromParcel(parcel: Parcel): Title {
            // Reads in the same ru, uz, en order that writeToParcel writes; a parcel stores no
            // field names, so reordering one side swaps the languages.
            return Title(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Title?> {
            return arrayOfNulls(size)
        }
    }
}
