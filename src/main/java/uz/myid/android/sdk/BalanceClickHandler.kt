package uz.myid.android.sdk

import android.view.View

/**
 * A tap on the home balance shows or hides it.
 */
class BalanceClickHandler(private val fragment: HomeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.hideBalance.set(!fragment.hideBalance.get())
    }
}
