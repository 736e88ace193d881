/*
 * A click handler that tracks an installment-schedule click, then opens a CreditGraphFragment for
 * the item through the activity's fragment manager, passing true and false as the two flags.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.fragments.credit.model.GraphData

class ShowGraphDetailsAction(
    val fragment: GraphHostFragment,
    val item: GraphData
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        GraphHostFragment.analytics(fragment).track(CardsInstallmentScheduleClickEvent())
        AmountFormatter.openFragment(
            fragment.requireActivity().supportFragmentManager,
            CreditGraphFragment.Factory.newInstance(item),
            true,
            false
        )
    }
}
