/*
 * Click handler that tracks an open-deposit event with the fragment's productNameEn and shows the
 * selectCard dialog in the activity's fragment manager. It then tracks a card-selector event with
 * the same name.
 */
package uz.myid.android.sdk

import android.view.View

class SelectCardClickAction(val fragment: DepositSelectSourceFragment) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        val savedDeposit = fragment.productNameEn
        DepositSelectSourceFragment.analyticsTracker().trackEvent(OpenDepositEvent(savedDeposit))
        SelectCardDialog.Factory.create(false)
            .show(fragment.requireActivity().getSupportFragmentManager(), "selectCard")
        DepositSelectSourceFragment.analyticsTracker().trackEvent(DepositCardSelectorEvent(savedDeposit))
    }
}
