/*
 * Callback for an age selector result that forwards the chosen item id to the fragment as an
 * ItemSelected intent.
 */
package uz.myid.android.sdk

class ItemSelectedLambda(
    val owner: ReplenishSkiPassCardFragment
) : (AgeSelectorNavResult) -> Unit {

    override fun invoke(result: AgeSelectorNavResult) {
        val itemId = result.itemId
        owner.intentConsumer.accept(ReplenishIntent.ItemSelected(itemId))
    }
}
