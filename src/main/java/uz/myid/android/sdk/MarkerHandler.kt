package uz.myid.android.sdk

import kotlinx.coroutines.flow.SharedFlow

/**
 * Gives the markers that a handler has taken, for its subscribers.
 */
interface MarkerHandler {
    val events: SharedFlow<Marker31>
}
