/*
 * Applies one map property, chosen by mode, to a GoogleMap from an untyped value.
 */
package uz.myid.android.sdk

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import kotlin.jvm.functions.Function2

class MapPropertySetter(
    private val map: GoogleMap,
    private val mode: Int
) : Function2<MapSettingsScope, Any?, Unit> {
    override fun invoke(scope: MapSettingsScope, value: Any?) {
        // Mode 0 sets the style, mode 1 the my-location button, and any other mode the camera
        // bounds. A value of the wrong type throws, and so does null in mode 1.
        when (mode) {
            0 -> map.setMapStyle(value as MapStyleOptions?)
            1 -> map.uiSettings.setMyLocationButtonEnabled(value as Boolean)
            else -> map.setLatLngBoundsForCameraTarget(value as LatLngBounds?)
        }
    }
}
