/*
 * A sealed event type whose only member asks the UI to show the SMS failure bottom sheet.
 */
package uz.myid.android.sdk

sealed interface SmsFailureEvent : le1 {
    data object ShowSmsFailureBottomSheet : SmsFailureEvent
}
