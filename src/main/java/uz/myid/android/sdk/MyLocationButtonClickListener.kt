package uz.myid.android.sdk

import com.google.android.gms.maps.GoogleMap

class MyLocationButtonClickListener(
    private val callback: () -> (() -> Boolean)?,
) : GoogleMap.OnMyLocationButtonClickListener {

    // Without a current handler the click is left to the map's default behaviour
    override fun onMyLocationButtonClick(): Boolean {
        // The handler is fetched on every click, so replacing it takes effect immediately.
        val handler = callback()
        // Returning false lets the map perform its default centring on the user's location.
        return handler?.invoke() ?: false
    }
}
