/*
 * Marker interface with no members, so implementing it adds only a type tag.
 */
package uz.myid.android.sdk

interface ScreenMarker
