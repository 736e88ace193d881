/*
 * Declares an empty interface with no members, usable as a type marker.
 */
package uz.myid.android.sdk

interface Marker12
