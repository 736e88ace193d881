/*
 * Holds the same three nullable language strings as a Gson-mapped Parcelable, but parcels them in
 * uz, ru, en order, so a TitleItem parcel cannot be read as a Title.
 */
package uz.gallenex.retail.ui.credit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TitleItem (
    @SerializedName("uz") val uz: String? = null,
    @SerializedName("ru") val ru: String? = null,
    @SerializedName("en") val en: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uz)
        parcel.writeString(ru)
        parcel.writeString(en)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TitleItem> {
        override fun createFromParcel(parcel: Parcel): TitleItem {
            // Must read uz, ru, en exactly as writeToParcel wrote them; a null string written by
            // writeString reads back as null.
            return TitleItem(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TitleItem?> {
            return arrayOfNulls(size)
        }
    }
}
