/*
 * Declares an empty sealed interface whose implementations must be in this module and package.
 */
package uz.myid.android.sdk

sealed interface SealedMarker
