/*
 * Currency codes are written to a Parcel as their constant name and rebuilt with valueOf.
 */
package uz.gallenex.legacy.core

import android.os.Parcel
import android.os.Parcelable

enum class Currency : Parcelable {
    UZS, USD, RUB, EUR, GBP, JPY, CHF, NULL {
        override fun toString(): String = ""
    };

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Currency> {
            // Reads the name that writeToParcel wrote; a null or unknown name throws.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Currency?>(size)
        }
    }
}
