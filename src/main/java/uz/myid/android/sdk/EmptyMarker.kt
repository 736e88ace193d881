/*
 * Interface with no members, usable only as a type tag.
 */
package uz.myid.android.sdk

internal interface EmptyMarker
