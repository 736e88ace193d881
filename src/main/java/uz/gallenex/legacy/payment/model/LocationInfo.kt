/*
 * Carries a localized address map, coordinates and an active flag. Gson can read it from JSON, and
 * it can be passed as a Parcelable, with the write and read sides using the same field order.
 */
package uz.gallenex.legacy.payment.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LocationInfo(
        @SerializedName(value = "address") val address: Map<String, String>,
        @SerializedName(value = "latitude") val latitude: Double,
        @SerializedName(value = "longitude") val longitude: Double,
        @SerializedName(value = "isActive") val isActive: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(address.size)
        address.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        // The Boolean is written as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (isActive) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<LocationInfo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): LocationInfo {
            // The address map is read first into a local because it was written first, and the two
            // doubles and the flag follow it.
            val address: Map<String, String> = (0 until parcel.readInt()).associate { Pair(parcel.readString(), parcel.readString()) } as Map<String, String>
            return LocationInfo(
                    address = address,
                    latitude = parcel.readDouble(),
                    longitude = parcel.readDouble(),
                    isActive = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LocationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
