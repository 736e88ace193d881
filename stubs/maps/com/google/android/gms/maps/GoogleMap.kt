// Stand-in for Google Maps (com.google.android.gms:play-services-maps, which no registry here
// serves), with only the members the card-order location picker calls. No tiles are drawn: the
// "map" is its camera (centre and zoom), which moves when asked and then reports that it is idle,
// so the picker still takes the camera's centre as the chosen place.
package com.google.android.gms.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PointOfInterest

/** A camera move: to [target] at [zoom]. */
class CameraUpdate internal constructor(internal val target: LatLng, internal val zoom: Float)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = CameraUpdate(latLng, zoom)
}

/** The map's controls; the stand-in draws none, it only keeps the settings. */
class UiSettings {
    var isMyLocationButtonEnabled: Boolean = true
}

class GoogleMap internal constructor() {

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    // The map's other listeners, as the app's adapters implement them; the stand-in has no map
    // to click or load, so it calls none of them.
    fun interface OnMapClickListener {
        fun onMapClick(point: LatLng)
    }

    fun interface OnMapLoadedCallback {
        fun onMapLoaded()
    }

    fun interface OnMyLocationButtonClickListener {
        fun onMyLocationButtonClick(): Boolean
    }

    fun interface OnPoiClickListener {
        fun onPoiClick(poi: PointOfInterest)
    }

    val uiSettings = UiSettings()

    /** Starts over Tashkent until the camera is moved. */
    var cameraPosition = CameraPosition(LatLng(41.311081, 69.240562), 10f)
        private set

    private var idleListener: OnCameraIdleListener? = null

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {
        idleListener = listener
    }

    /** Removes the markers drawn on the map; the stand-in draws none, so there is nothing to remove. */
    fun clear() {}

    /** Moves the camera at once (nothing is drawn to animate) and tells the idle listener. */
    fun animateCamera(update: CameraUpdate) {
        cameraPosition = CameraPosition(update.target, update.zoom)
        idleListener?.onCameraIdle()
    }
}

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

/** The map's place in a layout: an empty frame; the map is handed to callers once its view exists. */
open class SupportMapFragment : Fragment() {

    private val map = GoogleMap()
    private val pending = ArrayList<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pending.forEach { it.onMapReady(map) }
        pending.clear()
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        if (view != null) callback.onMapReady(map) else pending.add(callback)
    }

    companion object {
        @JvmStatic
        fun newInstance() = SupportMapFragment()
    }
}
