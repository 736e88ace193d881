/*
 * Forwards a selected credit to the details fragment for binding; null selections are ignored, so
 * nothing is bound.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit

class CreditSelectListener(
    private val fragment: CreditDetailsFragment
) : Function1<TakenCredit?, Unit> {
    override fun invoke(p1: TakenCredit?) {
        val credit = p1
        if (credit != null) {
            fragment.bindCreditDetails(credit)
        }
    }
}
