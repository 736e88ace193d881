/*
 * Click handler that opens the SUM card picker and ignores taps while the card loading view is
 * visible.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.legacy.card.launcher.CardSelectLauncher

class SumCardSelectClickHandler(private val fragment: InsurancePaymentFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        if (fragment.binding.cardLoading.visibility != View.VISIBLE) {
            fragment.cardSelectLauncher.launch(fragment, CardSelectLauncher.Type.SUM)
        }
    }

}
