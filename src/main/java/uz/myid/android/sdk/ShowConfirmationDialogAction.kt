/*
 * A singleton ArgsHolder that prints as ShowConfirmationDialog instead of its declared name.
 */
package uz.myid.android.sdk

data object ShowConfirmationDialogAction : ArgsHolder {
    override fun toString(): String = "ShowConfirmationDialog"
}
