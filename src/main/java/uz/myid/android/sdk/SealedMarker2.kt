/*
 * Declares an empty internal marker interface with no members.
 */
package uz.myid.android.sdk

internal interface SealedMarker2
