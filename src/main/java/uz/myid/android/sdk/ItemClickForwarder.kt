/*
 * Sends a clicked ski-pass type to the cards list fragment's store as an ActionClick action.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.Lambda

internal class ItemClickForwarder(
    private val owner: AmirsoySkiPassCardsListFragment,
) : Lambda<Unit>(1),
    Function1<SkiPassType, Unit> {
    override operator fun invoke(p1: SkiPassType) {
        owner.store.accept(CardsScreenAction.ActionClick(p1))
    }
}
