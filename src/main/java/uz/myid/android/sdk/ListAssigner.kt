/*
 * Callback that stores a received list as the credit form fragment's card items, replacing the
 * previous list reference.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.credit.model.CardsListItem
import java.util.ArrayList

class ListAssigner(
    val target: CreditMicrodebtFormFragment,
) : (ArrayList<Any>) -> Unit {

    override fun invoke(items: ArrayList<Any>) {
        @Suppress("UNCHECKED_CAST")
        target.cardItems = items as ArrayList<CardsListItem>
    }
}
