/*
 * Switches the fragment's review dialog between busy and idle. While busy, back handling and the
 * continue button are disabled, the continue text is hidden and the progress bar is shown; false
 * reverses each. Nothing happens when reviewDialog is null.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayFragment

class RequisiteProgressToggle(val fragment: RequisitePayFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        fragment.reviewDialog?.let { dialog ->
            dialog.backCallback.setEnabled(!it)
            fragment.reviewDialog!!.requireBinding().textContinue.visibility = if (it) View.GONE else View.VISIBLE
            fragment.reviewDialog!!.requireBinding().progressbar.visibility = if (it) View.VISIBLE else View.GONE
            fragment.reviewDialog!!.requireBinding().buttonContinue.isEnabled = !it
        }
    }
}
