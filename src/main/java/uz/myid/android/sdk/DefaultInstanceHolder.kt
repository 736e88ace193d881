/*
 * A single shared object implementing Marker25, with no members of its own.
 */
package uz.myid.android.sdk

object DefaultInstanceHolder : Marker25
