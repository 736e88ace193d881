/*
 * Mirrors a list of Lifecycle3 items on a GoogleMap, applying the insert, move, remove and reset
 * overrides to the markers list. Every map click, drag and info-window callback is routed through
 * a handler built around this adapter. Inserted items are started and removed items released,
 * while a reset clears the map and calls onCleared on each item.
 */
package uz.myid.android.sdk

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView

class MapMarkerAdapter(
    val googleMap: GoogleMap,
    val mapView: MapView,
    val mapClickListeners: SendingChequeState
) : ValueStack<Lifecycle3>(Type3) {

    val markers = ArrayList<Lifecycle3>()

    /**
     * Listeners are registered once, at construction, and each handler receives this adapter; the
     * info-window adapter also gets mapView.
     */
    init {
        googleMap.setOnCircleClickListener(MapCircleClickHandler(this, 10))
        googleMap.setOnGroundOverlayClickListener(MapGroundOverlayClickHandler(this, 13))
        googleMap.setOnPolygonClickListener(MapPolygonClickHandler(this, 16))
        googleMap.setOnPolylineClickListener(MapPolylineClickHandler(this, 10))
        googleMap.setOnMarkerClickListener(MapMarkerClickHandler(this, 11))
        googleMap.setOnInfoWindowClickListener(MapInfoWindowClickHandler(this, 7))
        googleMap.setOnInfoWindowCloseListener(MapInfoWindowCloseHandler(this, 6))
        googleMap.setOnInfoWindowLongClickListener(MapInfoWindowLongClickHandler(this, 11))
        googleMap.setOnMarkerDragListener(MapMarkerDragDispatcher(this))

        googleMap.setInfoWindowAdapter(MapInfoWindowAdapter(mapView, MapInfoWindowFactory(this)))
    }


    /**
     * Target index: count when fromIndex > count, else count - toIndex. Example: fromIndex 2,
     * count 5, toIndex 1 gives 4, so the item at 2 is removed and reinserted at 4, while fromIndex
     * 4 or 6 swaps with index 5 instead.
     */
    override fun moveItem(fromIndex: Int, count: Int, toIndex: Int) {
        val to = if (fromIndex > count) count else count - toIndex
        if (toIndex == 1) {
            if (fromIndex == count + 1 || fromIndex == count - 1) {
                markers[fromIndex] = markers.set(count, markers[fromIndex])
            } else {
                markers.add(to, markers.removeAt(fromIndex))
            }
        } else {
            // subList is a view of markers, so the block is copied before clear() removes it, then
            // the copy is inserted at the target index.
            val removed = markers.subList(fromIndex, fromIndex + toIndex)
            val copy = ArrayList(removed)
            removed.clear()
            markers.addAll(to, copy)
        }
    }

    /**
     * Calls release() on each of the count items starting at from before removing them; a count of
     * zero or less releases and removes nothing.
     */
    override fun removeItems(from: Int, count: Int) {
        val size = count - 1
        if (size >= 0) {
            var i2 = 0
            while (true) {
                markers[from + i2].release()
                if (i2 == size) {
                    break
                }
                i2++
            }
        }
        if (count == 1) {
            markers.removeAt(from)
        } else {
            markers.subList(from, from + count).clear()
        }
    }

    override fun checkItem(index: Int, items: Lifecycle3) {
    }

    /**
     * The item is started only once it is in the list.
     */
    override fun insertItem(index: Int, items: Lifecycle3) {
        markers.add(index, items)
        items.start()
    }

    /**
     * Removes everything drawn on the map first, then calls onCleared rather than release on each
     * item, then empties the list.
     */
    override fun onReset() {
        googleMap.clear()
        val iter = markers.iterator()
        while (iter.hasNext()) {
            iter.next().onCleared()
        }
        markers.clear()
    }
}
