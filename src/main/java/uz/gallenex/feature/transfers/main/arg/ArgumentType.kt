/*
 * Lists the three kinds of transfer argument and parcels each constant as its name.
 */
package uz.gallenex.feature.transfers.main.arg

import android.os.Parcel
import android.os.Parcelable

enum class ArgumentType : Parcelable {
    TOKEN,
    ACCOUNT,
    PAN;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ArgumentType> {
            override fun createFromParcel(parcel: Parcel): ArgumentType {
                // valueOf throws IllegalArgumentException for a name that matches no constant, so
                // renaming a constant breaks reading parcels written under the old name.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ArgumentType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
