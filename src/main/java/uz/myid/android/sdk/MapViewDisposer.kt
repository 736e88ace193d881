/*
 * Callback that destroys a MapView and removes its children when the action fires.
 */
package uz.myid.android.sdk

import com.google.android.gms.maps.MapView

internal class MapViewDisposer(
    private val mapView: MapView
) : ActionCallback5 {

    override fun onAction() {
        mapView.onDestroy()
        // Runs after onDestroy, so the view is emptied once the map is torn down.
        mapView.removeAllViews()
    }
}
