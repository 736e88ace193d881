/*
 * Internal interface with no members, usable only as a type marker.
 */
package uz.myid.android.sdk

internal interface EmptyMarker20
