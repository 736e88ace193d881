/*
 * Interface with no members, usable only as a type marker.
 */
package uz.myid.android.sdk

interface EmptyMarker16
