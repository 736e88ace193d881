/*
 * Zero-argument function that, when invoked, passes a CardDeleted action for the stored card to
 * the block.
 */
package uz.myid.android.sdk

class DeferredBuilderAction(
    private val block: (CardsAction) -> Unit,
    private val scope: CardModel,
) : () -> Unit {
    override operator fun invoke() {
        block(
            CardsAction.CardDeleted(
                scope
            )
        )
    }
}
