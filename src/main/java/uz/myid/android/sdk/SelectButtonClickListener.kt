/*
 * Click handler that shows a WalletCardCallbacks dialog, tagged "select", in the fragment's child
 * fragment manager. Selection results go to a RequisiteSelectCallback bound to the fragment.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayFragment

class SelectButtonClickListener(private val fragment: RequisitePayFragment) : Function1<
    View,
    Unit
> {
    override fun invoke(view: View) {
        val triggerId = RequisitePayFragment.REQUISITE_FLAG
        val bottomSheet = WalletCardCallbacks(
            RequisiteSelectCallback(fragment)
        )

        // Using the child fragment manager ties the dialog's lifecycle to this fragment rather
        // than to the activity.
        bottomSheet.show(
            fragment.childFragmentManager,
            "select"
        )
    }
}
