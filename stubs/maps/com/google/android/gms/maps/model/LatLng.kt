// Stand-in for Google Maps' LatLng (com.google.android.gms:play-services-maps, which no registry
// here serves): a point in degrees, as the card-order location picker passes it around.
package com.google.android.gms.maps.model

import android.os.Parcel
import android.os.Parcelable

data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LatLng> {
            override fun createFromParcel(source: Parcel) = LatLng(source.readDouble(), source.readDouble())
            override fun newArray(size: Int) = arrayOfNulls<LatLng>(size)
        }
    }
}

/** Where the map's camera looks: its centre and zoom. */
class CameraPosition(@JvmField val target: LatLng, @JvmField val zoom: Float)
