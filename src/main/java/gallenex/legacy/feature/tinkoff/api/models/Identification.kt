/*
 * Pairs a JS1 type with a string value and lets the pair travel through a Parcel as two strings,
 * read back in the order they were written.
 */
package gallenex.legacy.feature.tinkoff.api.models

import android.os.Parcel
import android.os.Parcelable

import uz.myid.android.sdk.JS1

data class Identification(
    val type: JS1,
    val value: String
) : Parcelable {
    /**
     * The type travels as its name and is rebuilt with JS1.valueOf, so the written name must be
     * one that JS1.valueOf accepts.
     */
    constructor(parcel: Parcel) : this(
        JS1.valueOf(parcel.readString()!!),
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
        val CREATOR = object : Parcelable.Creator<Identification> {
            override fun createFromParcel(parcel: Parcel): Identification {
                return Identification(parcel)
            }

            override fun newArray(size: Int): Array<Identification?> {
                return arrayOfNulls(size)
            }
        }
    }
}
