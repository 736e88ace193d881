/*
 * Handles two home-screen clicks chosen by clickType. A value of 0 forwards the click to the
 * balance toggle and tracks it. Any other value tracks the cards tap, then opens AllCardsFragment
 * when NewTransfersScreenFlag is on, or else moves MainActivity's pager to page 1.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.MainActivity

class HomeClickListener2(
    private val host: HomeFragment,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                host.binding.balanceToggle.performClick()
                host.trackClick("home_balance_icon")
            }

            else -> {
                host.trackClick("home_cards_all")
                if (getParam(NewTransfersScreenFlag).enabled) {
                    host.requireActivity().supportFragmentManager.showFragment(AllCardsFragment(), true, true)
                } else {
                    (host.requireActivity() as MainActivity).mainBinding().viewPager.setCurrentItem(1)
                }
            }
        }
    }
}
