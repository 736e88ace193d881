/*
 * Marker interface that adds no members of its own to IterableMarker.
 */
package uz.myid.android.sdk

interface ScreenContract : IterableMarker
