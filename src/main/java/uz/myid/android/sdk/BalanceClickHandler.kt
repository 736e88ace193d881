package uz.myid.android.sdk

import android.view.View
import androidx.core.os.bundleOf

/**
 * A tap on the home balance opens the total balance's details (BalanceDetailsDialog) with the
 * home's view model.
 */
class BalanceClickHandler(private val fragment: HomeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        BalanceDetailsDialog().apply {
            homeViewModel = fragment.homeViewModel
            arguments = bundleOf("showBanners" to !fragment.hideBanners.get())
        }.show(fragment.childFragmentManager, BalanceDetailsDialog::class.java.name)
    }
}
