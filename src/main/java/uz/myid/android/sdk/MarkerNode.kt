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
     * start() hands the marker to the state while the node is on the map.
     */
    override fun start() {
        markerState.setMarker(marker)
    }

    /**
     * stop() also hands the marker to markerState; release() resets it to null.
     */
    override fun stop() {
        markerState.setMarker(marker)
    }

    override fun release() {
        markerState.setMarker(null)
        marker.remove()
    }
}
