/*
 * Holds the two clicks a confirmation prompt can send.
 */
package uz.myid.android.sdk

internal sealed interface ConfirmationAction {
    data object OnConfirmClick : ConfirmationAction
    data object OnCancelClick : ConfirmationAction
}
