package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.fragments.credit.model.GraphData

class ShowGraphDetailsAction(
    val fragment: GraphHostFragment,
    val item: GraphData
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        GraphHostFragment.analytics(fragment).track(CardsInstallmentScheduleClickEvent())
        // State loss is allowed, so opening the details works even after the activity has saved
        // its state.
        SdkUtils.openFragment(
            fm = fragment.requireActivity().supportFragmentManager,
            newFragment = CreditGraphFragment.Factory.newInstance(item),
            addToBackStack = true,
            allowStateLoss = true
        )
    }
}
