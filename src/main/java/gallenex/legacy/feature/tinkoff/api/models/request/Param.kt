/*
 * Couples a V6 type with a string value and makes the pair Parcelable. ConfirmationArg and OTPArg
 * embed it by writing it last in their own parcels.
 */
package gallenex.legacy.feature.tinkoff.api.models.request

import android.os.Parcel
import android.os.Parcelable

import uz.myid.android.sdk.V6

data class Param(val type: V6, val value: String): Parcelable {
    /**
     * Reads the type name, then the value, mirroring writeToParcel. A null from readString fails
     * at the !! check.
     */
    constructor(parcel: Parcel) : this(
        V6.valueOf(parcel.readString()!!),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Param> {
            override fun createFromParcel(parcel: Parcel): Param {
                return Param(parcel)
            }

            override fun newArray(size: Int): Array<Param?> {
                return arrayOfNulls(size)
            }
        }
    }
}
