package uz.myid.android.sdk

import com.google.android.gms.maps.model.Marker

class MarkerNode(
    val compositionContext: CompositionContext,
    val marker: Marker,
    val markerState: MapMarker,
    onMarkerClick: (Marker) -> Boolean,
    onInfoWindowClick: (Marker) -> Unit,
    onInfoWindowClose: (Marker) -> Unit,
    onInfoWindowLongClick: (Marker) -> Unit,
    infoWindowContent: TripleArgCallback<Marker, Composer, Int, Unit>?,
    infoContent: TripleArgCallback<Marker, Composer, Int, Unit>?,
) : Lifecycle3 {
    /**
     * Callbacks are vars so a later call can swap them on the same node without making a new
     * marker.
     */
    var onMarkerClick: (Marker) -> Boolean = onMarkerClick
    var onInfoWindowClick: (Marker) -> Unit = onInfoWindowClick
    var onInfoWindowClose: (Marker) -> Unit = onInfoWindowClose
    var onInfoWindowLongClick: (Marker) -> Unit = onInfoWindowLongClick
    var infoWindowContent: TripleArgCallback<Marker, Composer, Int, Unit>? = infoWindowContent
    var infoContent: TripleArgCallback<Marker, Composer, Int, Unit>? = infoContent
    /**
     * start() clears the state's marker and removes the map marker, the same steps release()
     * takes.
     */
    override fun start() {
        markerState.setMarker(null)
        marker.remove()
    }

    /**
     * stop() is the only place the marker is handed to markerState; start() and release() both
     * reset it to null.
     */
    override fun stop() {
        markerState.setMarker(marker)
    }

    override fun release() {
        markerState.setMarker(null)
        marker.remove()
    }
}
