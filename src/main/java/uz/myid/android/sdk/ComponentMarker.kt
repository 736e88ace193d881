/*
 * Marker interface whose only implementation shown is the stateless DefaultMarker singleton.
 */
package uz.myid.android.sdk

interface ComponentMarker {
    object DefaultMarker : ComponentMarker
}
