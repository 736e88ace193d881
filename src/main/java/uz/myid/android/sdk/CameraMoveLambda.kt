/*
 * Returns a new MapCameraState aimed at the location at zoom 16: an attached map's camera is
 * moved, otherwise the target position is stored.
 */
package uz.myid.android.sdk

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

class CameraMoveLambda(
    val location: LatLng
) : Function0<Object> {
    override fun invoke(): Object {
        val update: MapCameraState = MapCameraState(0)
        val target: CameraPosition =
            CameraPosition.fromLatLngZoom(location, 16.0f)
        // The map is read and the position is applied under the state's lock, so both steps see
        // the same map value.
        synchronized(update.lock) {
            val mapInstance: GoogleMap? = update.mapState.value as GoogleMap?
            if (mapInstance == null) {
                update.positionState.value = target
            } else {
                mapInstance.moveCamera(CameraUpdateFactory.newCameraPosition(target))
            }
            return update
        }
    }
}
