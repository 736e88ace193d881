package uz.myid.android.sdk

import android.view.View

/**
 * The services tab's "all government services" (kind 0) and international transfers (any other
 * kind) tiles. Government services open the same service list as the government services tile.
 */
class ServiceActionClickListener(private val fragment: AllServicesFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> ClickDispatcher3(fragment, 24).onClick(view)
            else -> UiUtils.openFragment(
                fragment.requireActivity().supportFragmentManager,
                InternationalTransactionsFragment(),
                true,
                true
            )
        }
    }
}
