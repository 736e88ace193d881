package uz.myid.android.sdk

/**
 * Marker type; DefaultStateMarker is its single stateless instance.
 */
interface StateMarker : Marker33 {
    object DefaultStateMarker : StateMarker
}
