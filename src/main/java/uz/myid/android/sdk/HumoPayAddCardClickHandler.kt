package uz.myid.android.sdk

import android.view.View

/** The Humo Pay add-card tile: opens the add-card screen, as the cards page's add-card tile does. */
class HumoPayAddCardClickHandler(private val fragment: HumoPayAddCardFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.requireActivity().supportFragmentManager.openFragment(AddCardFragment(), true, true)
    }
}
