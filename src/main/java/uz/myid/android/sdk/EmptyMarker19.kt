/*
 * Declares an interface with no members, usable only as a marker type.
 */
package uz.myid.android.sdk

interface EmptyMarker19
