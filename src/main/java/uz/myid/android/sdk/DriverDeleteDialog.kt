package uz.myid.android.sdk

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/**
 * Confirmation dialog shown before a driver is removed from the policy form; its content is
 * dialog_delete_driver, set by the click that opens it.
 */
class DriverDeleteDialog(context: Context, themeResId: Int) : Dialog(context, themeResId)

/** The driver row's delete confirmation receives the same dialog under this name. */
typealias DriverSelectDialog = DriverDeleteDialog

/** Views of dialog_delete_driver. */
class DialogDeleteDriverBinding(
    private val rootView: CardView,
    val cancelAction: AppCompatButton,
    val nameText: AppCompatTextView,
    val order: TextView,
    val passportSerialAndNumberText: AppCompatTextView,
    val submitAction: AppCompatButton,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** Cancel button of the delete-driver dialog: closes it without removing the driver. */
class DismissDialogAction(private val dialog: Dialog) : (View) -> Unit {
    override fun invoke(view: View) = dialog.dismiss()
}
