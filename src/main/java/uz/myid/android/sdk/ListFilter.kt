/*
 * Returns a new list holding only the cards that match the predicate, in their original order.
 */
package uz.myid.android.sdk

internal class ListFilter(val predicate: CardPredicate) : Function1<List<CardModel>, List<CardModel>> {
    override fun invoke(value: List<CardModel>) = value.filter(predicate)
}
