/*
 * A two-argument callback that writes the Boolean it receives into one GoogleMap setting, chosen
 * once at construction by settingKind.
 */
package uz.myid.android.sdk

import com.google.android.gms.maps.GoogleMap
import kotlin.jvm.functions.Function2

internal class MapSettingUpdater(
    val map: GoogleMap,
    private val settingKind: Int
) : Lambda(2), Function2<MapSettingsScope, Boolean, Unit> {

    fun applySetting(scope: MapSettingsScope, isEnabled: Boolean) {
        // 0 is the indoor level picker and 1 is zoom controls; every other value toggles
        // my-location.
        when (settingKind) {
            0 -> map.uiSettings.isIndoorLevelPickerEnabled = isEnabled
            1 -> map.uiSettings.isZoomControlsEnabled = isEnabled
            else -> map.isMyLocationEnabled = isEnabled
        }
    }

    override fun invoke(scope: MapSettingsScope, isEnabled: Boolean) {
        applySetting(scope, isEnabled)
    }

}
