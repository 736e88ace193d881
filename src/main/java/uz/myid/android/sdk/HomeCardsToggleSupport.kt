package uz.myid.android.sdk

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.home.HomeViewModel

/*
 * What ActionClickListener2's home case (the cards section's hide toggle) calls on the home
 * screen under the names it uses.
 */

typealias SectionCardBinding = CardsSectionBinding

val CardsSectionBinding.recyclerViewHomeCards: RecyclerView get() = cardsList

fun HomeFragment.viewModel(): HomeViewModel = homeViewModel()

fun HomeFragment.logEvent(action: String) = dispatchAction(action)

/** The cards section's collapsed flag, kept in [HomeViewModel.hideCardsState]. */
class LiveDataFlag(private val data: MutableLiveData<Boolean>) {
    fun get(): Boolean = data.value == true

    fun set(value: Boolean) {
        data.value = value
    }
}

val HomeViewModel.isCardsHidden: LiveDataFlag get() = LiveDataFlag(hideCardsState)
