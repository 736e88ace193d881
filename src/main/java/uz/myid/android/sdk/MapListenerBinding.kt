package uz.myid.android.sdk

import com.google.android.gms.maps.GoogleMap

/**
 * Attaches the listener to the map while started and clears it while stopped or released.
 */
internal class MapListenerBinding<L>(
    private val map: GoogleMap,
    private val setter: (GoogleMap, L?) -> Unit,
    private val listener: L,
) : Lifecycle3 {

    override fun start() = setter(map, listener)
    override fun stop() = setter(map, null)
    override fun release() = setter(map, null)

}
