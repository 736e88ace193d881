/*
 * Each call wraps the given, possibly null, LatLng in a new MapMarker.
 */
package uz.myid.android.sdk

import com.google.android.gms.maps.model.LatLng

class LatLngSupplier(private val latLng: LatLng?): () -> Any{
    override fun invoke(): Any {
        return MapMarker(latLng)
    }
}
