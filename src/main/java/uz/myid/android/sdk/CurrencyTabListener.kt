package uz.myid.android.sdk

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import uz.anormobile.retail.R

/**
 * The currency tabs of the card select sheet: the sum tab shows the sum page and the foreign tab
 * the foreign-currency page (the pager's swipe is off, so pages change only here).
 */
class CurrencyTabListener(private val dialog: CardSelectDialog) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        dialog.requireView().findViewById<ViewPager2>(R.id.viewPagerCurrency)?.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
