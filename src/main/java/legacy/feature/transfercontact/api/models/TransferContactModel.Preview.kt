package legacy.feature.transfercontact.api.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Both strings are required; reading a null one from a parcel throws.
 */
public data class Preview(
    val caption: String,
    val value: String,
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
    )

    /**
     * Order must match the constructor: caption first, then value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(caption)
        dest.writeString(value)
    }

    override fun describeContents(): Int = 0

    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Preview> = object : Parcelable.Creator<Preview> {
            override fun createFromParcel(parcel: Parcel): Preview =
                Preview(parcel)

            override fun newArray(size: Int): Array<Preview?> =
                arrayOfNulls(size)
        }
    }
}
