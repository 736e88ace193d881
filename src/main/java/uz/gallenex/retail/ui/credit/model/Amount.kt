/*
 * Pairs an optional Title with a string value, read from JSON by Gson and parcelled by hand. A
 * null title is written as a single 0 marker, so the writer and reader must agree on the marker
 * before value.
 */
package uz.gallenex.retail.ui.credit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName


data class Amount(
    @SerializedName("title")
    val title: Title? = null,
    @SerializedName("value")
    val value: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Amount> = object : Parcelable.Creator<Amount> {
            override fun createFromParcel(parcel: Parcel): Amount {
                // Title's own creator reads the bytes that title.writeToParcel produced, and only
                // when the marker is non-zero.
                return Amount(
                    if (parcel.readInt() == 0) null else Title.CREATOR.createFromParcel(parcel),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Amount?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (title == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }
        parcel.writeString(value)
    }

}
