/*
 * Flips the owner's isLoadingRate flag on each call, whatever view is passed.
 */
package uz.myid.android.sdk

import android.view.View

internal class ToggleVisibilityLambda(
    private val owner: CreditAmountEstimateFragment,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        owner.isLoadingRate.set(!owner.isLoadingRate.get())
    }
}
