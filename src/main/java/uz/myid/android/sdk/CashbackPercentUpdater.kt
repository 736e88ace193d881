/*
 * Invoked with a cashback percent or null to fill or hide the percent label on HomeFragment's
 * view.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.TextView
import uz.anormobile.retail.R

class CashbackPercentUpdater(val fragment: HomeFragment) : (Double?) -> Unit {
    override fun invoke(percent: Double?) {
        // Does nothing if the fragment has no view or the label is not found.
        val percentView = fragment.view?.findViewById<TextView>(R.id.stub_cashback_percent)
        if (percentView != null) {
            // INVISIBLE keeps the label's space in the layout, and a null percent also clears its
            // text.
            percentView.visibility = if (percent == null) View.INVISIBLE else View.VISIBLE
            percentView.text = if (percent != null) fragment.getString(R.string.cashback_max, percent) else null
        }
    }
}
