/*
 * Gives the alert dialog's code typed access to its three views, which bind finds once and keeps
 * for the binding's life.
 */
package uz.gallenex.retail.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of dialog_alert: the title [vError], the [vSubtitle] and the closing [btnSave]. */
class DialogAlertBinding private constructor(
    private val rootView: View,
    val vError: TextView,
    val vSubtitle: TextView,
    val btnSave: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each !! makes bind throw at once if the layout lacks one of the ids, rather than later
         * at first use.
         */
        @JvmStatic
        fun bind(view: View) = DialogAlertBinding(
            view,
            view.findViewById(R.id.vError)!!,
            view.findViewById(R.id.vSubtitle)!!,
            view.findViewById(R.id.btnSave)!!,
        )
    }
}
