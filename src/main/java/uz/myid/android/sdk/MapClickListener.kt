/*
 * Reads the current handler on every map click and forwards the position; a null handler ignores
 * the click.
 */
package uz.myid.android.sdk

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

internal class MapClickListener(private val callback: () -> ((LatLng) -> Unit)?) :
    GoogleMap.OnMapClickListener {
    override fun onMapClick(p0: LatLng) {
        callback()?.invoke(p0)
    }
}
