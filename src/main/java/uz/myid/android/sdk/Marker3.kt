/*
 * Internal sealed marker interface with no members; its implementations must be in the same
 * package and module.
 */
package uz.myid.android.sdk

internal sealed interface PlainFlightBookingScreenMiddleState
