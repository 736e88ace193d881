package uz.myid.android.sdk

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import uz.anormobile.retail.R

/** Set while an alert built on the dialog_custom_alert layout is on screen, so only one shows. */
object DialogState {
    var isShowing = false
}

/** Lets the next alert show once this one is cancelled. */
class DialogCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        DialogState.isShowing = false
    }
}

fun AlertDialog.setDialogIcon(icon: Int) {
    findViewById<ImageView>(R.id.customAlertIcon)?.setImageResource(icon)
}

fun AlertDialog.setDialogTitle(title: String) {
    findViewById<TextView>(R.id.customAlertTitle)?.text = title
}

fun AlertDialog.setDialogMessage(message: String) {
    findViewById<TextView>(R.id.customAlertMessage)?.text = message
}

/** Shows the button with the given text; a tap cancels the alert. */
fun AlertDialog.setDialogButton(text: String) {
    findViewById<Button>(R.id.customAlertButton)?.let { button ->
        button.text = text
        button.visibility = View.VISIBLE
        button.setOnClickListener { cancel() }
    }
}
