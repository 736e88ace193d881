/*
 * Receiver lambda that dismisses whichever ActionDialog it is applied to.
 */
package uz.myid.android.sdk

val dismissDialogAction: ActionDialog.() -> Unit = { dismiss() }
