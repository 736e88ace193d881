/*
 * Routes header list item clicks by their listId string resource. The on-spot payments title goes
 * to onSpotClick, the my-home header goes to onHomeClick, and any other id is ignored.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

class ItemClickDispatcher(
    val onSpotClick: (ButtonHeaderListItem) -> Unit,
    val onHomeClick: (ButtonHeaderListItem) -> Unit
) : (ButtonHeaderListItem) -> Unit {

    override operator fun invoke(item: ButtonHeaderListItem) {
        when(item.listId) {
            R.string.payments_on_spot_title -> onSpotClick.invoke(item)
            R.string.main_my_home_header -> onHomeClick.invoke(item)
        }
    }
}
