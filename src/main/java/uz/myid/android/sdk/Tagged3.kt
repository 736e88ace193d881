/*
 * Sealed marker interface with no members of its own.
 */
package uz.myid.android.sdk

sealed interface ResetInternalState
