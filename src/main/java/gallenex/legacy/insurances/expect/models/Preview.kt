package gallenex.legacy.insurances.expect.models

import android.os.Parcel
import android.os.Parcelable

/**
 * caption and value are non-null, so reading a null string from the parcel throws on the !!
 * assertion.
 */
data class Preview(
    val order: Int,
    val caption: String,
    val value: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Order must match the constructor: order, caption, value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(order)
        parcel.writeString(caption)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Preview> {
            override fun createFromParcel(parcel: Parcel): Preview {
                return Preview(parcel)
            }

            override fun newArray(size: Int): Array<Preview?> {
                return arrayOfNulls(size)
            }
        }
    }
}
