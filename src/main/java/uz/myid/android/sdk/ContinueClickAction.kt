package uz.myid.android.sdk

import android.view.View

/** The deposits list's button: opens the bank's deposit products to open a new deposit. */
class ContinueClickAction(private val fragment: DepositsFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.requireActivity().supportFragmentManager.openFragment(DepositProductsFragment(), true, true)
    }
}
