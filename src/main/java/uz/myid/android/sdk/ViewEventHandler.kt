/*
 * Handles any card event by sending ReloadVouchers to the fragment's store, whichever item it
 * gets.
 */
package uz.myid.android.sdk

class ViewEventHandler(private val viewModel: VouchersListFragment) :
    Function1<CardModel2, Unit> {
    override fun invoke(item: CardModel2) {
        val flags = VouchersListFragment.DEFAULT_FLAG

        viewModel.store.accept(SkiOrdersIntent.ReloadVouchers)

    }
}
