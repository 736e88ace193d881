/*
 * Submits the card list from each InstallmentSelectCardState to the controller's adapter.
 */
package uz.myid.android.sdk

class ListValueObserver(
    val namedList: CardListController,
) :

    ValueListener<Any> {
    var cardList: List<*>? = null

    override fun accept2(model: Any) {
        val incoming = (model as InstallmentSelectCardState).cardList
        val snapshotList = cardList

        cardList = incoming

        // The first call always submits; later ones only when the list differs by equals.
        if (snapshotList == null || incoming != snapshotList) {
            namedList.adapter.submitItems(incoming)
        }
    }
}
