/*
 * Holds the success dialog's root LinearLayout and its message text, looked up once by bind.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of screen_success_create_account (SuccessCreateAccountDialog): the views the dialog reads. */
class ScreenSuccessCreateAccountBinding(
    private val rootView: LinearLayout,
    @JvmField val messageText: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Fails fast: the cast throws ClassCastException unless the root is a LinearLayout, and
         * requireViewById throws if message_text is missing.
         */
        fun bind(view: View): ScreenSuccessCreateAccountBinding = ScreenSuccessCreateAccountBinding(
            view as LinearLayout,
            ViewCompat.requireViewById(view, R.id.message_text),
        )
    }
}
