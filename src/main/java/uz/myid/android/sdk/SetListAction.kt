/*
 * Stores a received list as the fragment's cardItems. A null list throws NullPointerException, and
 * the unchecked cast does not check the elements.
 */
package uz.myid.android.sdk

import java.util.ArrayList
import uz.gallenex.retail.ui.credit.model.CardsListItem

class SetListAction(@JvmField val target: MicFragment) : Lambda(1), Function1<ArrayList<*>?, Unit> {

    override fun invoke(list: ArrayList<*>?) {
        @Suppress("UNCHECKED_CAST")
        target.cardItems = list!! as ArrayList<CardsListItem>
    }
}
