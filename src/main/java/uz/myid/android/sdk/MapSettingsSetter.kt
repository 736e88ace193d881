package uz.myid.android.sdk

import com.google.android.gms.maps.GoogleMap

internal class MapSettingsSetter(private val map: GoogleMap, private val id: Int) :
    Function2<MapSettingsScope, Any?, Unit> {
    /**
     * The value must match the id's type (MapType for 0, Boolean otherwise), or the cast throws.
     */
    override fun invoke(options: MapSettingsScope, value: Any?) {
        // id 0 applies the map type, any other id toggles rotate gestures
        when (id) {
            0 -> map.mapType = (value as MapType).value
            else -> map.uiSettings.isRotateGesturesEnabled = value as Boolean
        }
    }
}
