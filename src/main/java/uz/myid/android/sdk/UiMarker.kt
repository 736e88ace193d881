/*
 * Sealed marker type with no members; its implementers must be in the same module and package.
 */
package uz.myid.android.sdk

sealed interface UiMarker
