package uz.myid.android.sdk

import com.google.android.gms.maps.GoogleMap

/** Adapts a lambda to GoogleMap.OnMapLoadedCallback; the function returned by
 *  the callback, if any, is invoked as well.
 */
class MapLoadedCallbackAdapter(private val callback: () -> (() -> Unit)?) : GoogleMap.OnMapLoadedCallback {
    override fun onMapLoaded() {
        // The returned function is optional; a null return means nothing more runs after the map
        // loads.
        callback()?.invoke()
    }
}
