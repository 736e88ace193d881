/*
 * An EmptyContract data value carrying a single UiText2 error message.
 */
package uz.myid.android.sdk

data class ShowError(val message: UiText2) : EmptyContract
