/*
 * A marker interface with no members, plus a nested default implementation.
 */
package uz.myid.android.sdk

interface EmptyMarker4 {
    class DefaultMarkerImpl : EmptyMarker4
}
