/*
 * Each POI click fetches the current listener from callback and passes the point on, skipping it
 * when null.
 */
package uz.myid.android.sdk

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.PointOfInterest

internal class PoiClickListener(val callback: () -> ((PointOfInterest) -> Unit)?) : GoogleMap.OnPoiClickListener {

    override fun onPoiClick(poi: PointOfInterest) {
        val listener = callback.invoke()
        listener?.invoke(poi)
    }

}
