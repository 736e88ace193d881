/*
 * Looks up the card select sheet's two views once, when bind wraps the inflated root, and keeps
 * them as fields; getRoot returns that same root.
 */
package uz.gallenex.legacy.card.presenter.databinding

import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import uz.anormobile.retail.R

/** The views of dialog_card_choose, the card select sheet: currency tabs over the card pages. */
class DialogCardChooseBinding private constructor(private val rootView: View) : ViewBinding {

    /**
     * requireViewById throws if the layout lacks the id, so bind fails at once rather than leaving
     * a field unset.
     */
    val tabsCurrency: TabLayout = ViewCompat.requireViewById<TabLayout>(rootView, R.id.tabsCurrency)
    val viewPagerCurrency: ViewPager2 = ViewCompat.requireViewById<ViewPager2>(rootView, R.id.viewPagerCurrency)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): DialogCardChooseBinding = DialogCardChooseBinding(view)
    }
}
