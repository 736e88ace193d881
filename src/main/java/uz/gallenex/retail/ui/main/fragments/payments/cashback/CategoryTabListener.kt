/*
 * Turns a tab selection into a sort order for the categories view model: the tab's SortOrder tag
 * is written to favoriteCategories in work launched in that view model's scope. Unselect and
 * reselect do nothing.
 */
package uz.gallenex.retail.ui.main.fragments.payments.cashback

import com.google.android.material.tabs.TabLayout
import uz.myid.android.sdk.ColorFactory
import uz.myid.android.sdk.launch
import uz.myid.android.sdk.viewModelScope

class CategoryTabListener(val fragment: CashbackFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab == null) return
        // A tab whose tag is missing or not a SortOrder is ignored.
        val sortOrder = (tab.tag as? CategoriesViewModel.SortOrder) ?: return
        with(fragment.categoriesViewModel) {
            // Mask 3: default context and start mode
            ColorFactory.launch(ColorFactory.viewModelScope(this), null, null, { favoriteCategories.value = sortOrder }, 3)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

}
