/*
 * Looks up the blocked credit offer dialog's views once, so its title, subtitle and call button
 * are reached through fields instead of repeated lookups.
 */
package uz.gallenex.retail.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of dialog_blocked_credit_offer: the [titleView], the [subtitleView] and the [callButton]. */
class DialogBlockedCreditOfferBinding private constructor(
    private val rootView: View,
    val titleView: TextView,
    val subtitleView: TextView,
    val callButton: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * A missing id makes its !! throw during bind, so a returned binding holds all three
         * views.
         */
        @JvmStatic
        fun bind(view: View) = DialogBlockedCreditOfferBinding(
            view,
            view.findViewById(R.id.titleView)!!,
            view.findViewById(R.id.subtitleView)!!,
            view.findViewById(R.id.callButton)!!,
        )
    }
}
