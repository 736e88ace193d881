package uz.myid.android.sdk

import java.util.Objects

/**
 * UI settings related to a map view.
 *
 * @property compassEnabled Whether the compass is enabled.
 * @property indoorLevelPickerEnabled Whether the indoor level picker should be displayed.
 * @property mapToolbarEnabled Whether the map toolbar should be enabled.
 * @property myLocationButtonEnabled Whether my-location button is enabled.
 * @property rotationGesturesEnabled Whether rotation gestures are enabled.
 * @property scrollGesturesEnabled Whether scroll gestures are enabled.
 * @property scrollGesturesEnabledDuringRotateOrZoom Whether scroll gestures are enabled during rotate or zoom.
 * @property tiltGesturesEnabled Whether tilt gestures are enabled.
 * @property zoomControlsEnabled Whether zoom controls are enabled.
 * @property zoomGesturesEnabled Whether zoom gestures are enabled.
 */
data class MapUiSettings(
    val compassEnabled: Boolean = true,
    val indoorLevelPickerEnabled: Boolean = true,
    val mapToolbarEnabled: Boolean = true,
    val myLocationButtonEnabled: Boolean = true,
    val rotationGesturesEnabled: Boolean = true,
    val scrollGesturesEnabled: Boolean = true,
    val scrollGesturesEnabledDuringRotateOrZoom: Boolean = true,
    val tiltGesturesEnabled: Boolean = true,
    val zoomControlsEnabled: Boolean = true,
    val zoomGesturesEnabled: Boolean = true,
) {
    /**
     * Hashes the same ten fields that the data class compares in equals, so equal settings always
     * give equal hashes. A field added to the constructor must also be added here, or equal
     * objects could hash differently.
     */
    override fun hashCode(): Int = Objects.hash(
        compassEnabled,
        indoorLevelPickerEnabled,
        mapToolbarEnabled,
        myLocationButtonEnabled,
        rotationGesturesEnabled,
        scrollGesturesEnabled,
        scrollGesturesEnabledDuringRotateOrZoom,
        tiltGesturesEnabled,
        zoomControlsEnabled,
        zoomGesturesEnabled,
    )
}
