/*
 * The two actions a reminder can send: remind later or review terms.
 */
package uz.myid.android.sdk

sealed interface ReminderAction {
    data object OnRemindLater : ReminderAction
    data object OnReviewTerms : ReminderAction
}
