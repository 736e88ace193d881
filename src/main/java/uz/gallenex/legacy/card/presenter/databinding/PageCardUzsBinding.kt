package uz.gallenex.legacy.card.presenter.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import uz.anormobile.retail.R

/** The views of page_card_uzs, a page of the card select sheet: filter tabs over the list of cards and wallets. */
class PageCardUzsBinding private constructor(private val rootView: View) : ViewBinding {

    val tabLayout: TabLayout = ViewCompat.requireViewById<TabLayout>(rootView, R.id.tabLayout)
    val recyclerView: RecyclerView = ViewCompat.requireViewById<RecyclerView>(rootView, R.id.recyclerView)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): PageCardUzsBinding = PageCardUzsBinding(view)
    }
}
