package uz.myid.android.sdk

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import uz.anormobile.retail.R

/** Set while an alert built on the dialog_custom_alert layout is on screen, so only one shows. */
object DialogState {
    var isShowing = false

    /** The same flag, under the names that other alerts' callers read it by. */
    var isShown: Boolean
        get() = isShowing
        set(value) {
            isShowing = value
        }

    var shown: Boolean
        @JvmName("getShownFlag") get() = isShowing
        @JvmName("setShownFlag") set(value) {
            isShowing = value
        }
}

/** The one-alert-at-a-time guard, as several screens name it. */
typealias DialogShowGuard = DialogState

/** The cancel listener of these alerts, as several screens name it. */
typealias DialogCancelHandler = DialogCancelListener

typealias CancelListener = DialogCancelListener

/** Builds the alerts on a custom layout (dialog_custom_alert): [layout] inflated from [context] in [style]. */
object CustomDialogs {
    /** [inflaterName] names the inflater the layout comes from; [dialogContext] hosts the dialog. */
    fun create(context: Context, inflaterName: String, dialogContext: Context, style: Int, layout: Int): AlertDialog =
        AlertDialog.Builder(dialogContext, style)
            .setView(LayoutInflater.from(context).inflate(layout, null))
            .create()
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

fun AlertDialog.setAlertTitle(title: String) = setDialogTitle(title)

fun AlertDialog.setAlertMessage(message: String) = setDialogMessage(message)

/** Shows the button with the given text; a tap runs [listener]. */
fun AlertDialog.setAlertPositiveButton(text: String, listener: View.OnClickListener) {
    findViewById<Button>(R.id.customAlertButton)?.let { button ->
        button.text = text
        button.visibility = View.VISIBLE
        button.setOnClickListener(listener)
    }
}
