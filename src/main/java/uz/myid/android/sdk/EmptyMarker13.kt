/*
 * An internal interface with no members, so it works only as a type tag.
 */
package uz.myid.android.sdk

internal interface EmptyMarker13
