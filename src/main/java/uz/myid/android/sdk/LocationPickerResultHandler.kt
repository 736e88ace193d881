/*
 * Moves the picker's map camera to each new non-null location point at the activity's default
 * zoom.
 */
package uz.myid.android.sdk

import com.google.android.gms.maps.model.LatLng
import uz.gallenex.retail.location.LocationPickerActivity

class LocationPickerResultHandler(
    val activity: LocationPickerActivity
) : BaseLambda(1), Function1<LocationPoint?, Unit> {

    fun onChanged(point: LocationPoint?) = invoke(point)

    override fun invoke(point: LocationPoint?) {
        // A null point is ignored. Otherwise the activity is flagged as locating and any map
        // overlays are cleared before the camera moves.
        if (point != null) {
            activity.isLocating.setValue(true)
            val googleMap = activity.googleMap
            googleMap?.clear()
            activity.moveCamera(LatLng(point.latitude, point.longitude), activity.defaultZoom)
        }
    }
}
