/*
 * Sets up the cards from a new list when a refresh is pending and then clears the flag, or when no
 * adapter exists yet; otherwise it ignores the list.
 */
package uz.myid.android.sdk

class ListObserverLambda(val owner: CardsFragment) : Lambda(1), Function1<List<CardModel2>, Unit> {
    override fun invoke(x: List<CardModel2>) {
        if (owner.getViewModel().refreshPending.current() == true) {
            CardsFragment.setupCards(owner, x)
            owner.getViewModel().refreshPending.update(false)
        } else if (owner.getBinding().recyclerView.getAdapter() == null) {
            CardsFragment.setupCards(owner, x)
        }
    }
}
