/*
 * Store whose three Store3 type arguments are ReminderAction, CreditPreApprovedState and Any.
 */
package uz.myid.android.sdk

internal interface OrderStore : Store3<ReminderAction, CreditPreApprovedState, Any>
