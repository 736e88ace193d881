/*
 * Declares an internal callback type that is ActionRelay over DetermineEvent, PaymentsState and
 * DeeplinkAction, with no members of its own.
 */
package uz.myid.android.sdk

internal interface CheckResultCallback : ActionRelay<DetermineEvent, PaymentsState, DeeplinkAction>
