package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import uz.anormobile.retail.R

/**
 * A credit's autopay: the state of the subscription and its description; a tap on the description
 * asks the host to show it in full, and the button asks the host to turn autopay on.
 */
class AutoPayDialog(
    private val isActive: Boolean,
    private val description: String,
    val callback: Callback,
) : DialogFragment() {

    interface Callback {
        fun onDescriptionClick()
        fun onConnectClick()
    }

    /** The host's callback, as the dialog's button reaches it. */
    val listener: Callback get() = callback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { setText(R.string.wallet_settings_credit_auto_pay) })
            addView(TextView(context).apply {
                text = description
                setOnClickListener { callback.onDescriptionClick() }
            })
            if (isActive) {
                addView(TextView(context).apply { setText(R.string.autopay_enabled) })
            } else {
                addView(Button(context).apply {
                    setText(R.string.enable_autopay)
                    setOnClickListener(ClickDispatcher3(this@AutoPayDialog, 0))
                })
            }
        }
    }
}

/** Confirming the dialog turns autopay on. */
fun AutoPayDialog.Callback.onConfirm() = onConnectClick()
