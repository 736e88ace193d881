/*
 * Declares an interface with no members, usable only as a type marker.
 */
package uz.myid.android.sdk

interface EmptyMarker11
