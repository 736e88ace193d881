/*
 * Callback that receives a refreshed credits model, looks up the credit this instance was built
 * with by id, and rebinds the fragment's details to that fresh copy.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditsModel

class CreditSelectLambda(
    private val fragment: CreditDetailsFragment,
    private val credit: TakenCredit
) : Function1<TakenCreditsModel, Unit> {

    override fun invoke(model: TakenCreditsModel) {
        // firstOrNull takes the first entry with a matching id, so any later duplicates are
        // ignored.
        val updatedCredit = model.creditList.firstOrNull { it.id == credit.id }
        // If the credit is gone from the new list, the fragment keeps showing what it already had.
        if (updatedCredit != null) {
            fragment.bindCreditDetails(updatedCredit)
        }
    }
}
