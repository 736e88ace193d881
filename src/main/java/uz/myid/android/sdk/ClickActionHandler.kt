package uz.myid.android.sdk

/**
 * Forwards the callback to the fragment's view model as an UpdateBalanceAndCards intent.
 */
class ClickActionHandler(private val fragment: MainFragment) : (CardModel2) -> Unit {

    /**
     * The card argument is ignored; every click triggers the same balance and cards refresh.
     */
    override fun invoke(it: CardModel2) {
        fragment.viewModel.accept(HomeIntent2.UpdateBalanceAndCards)
    }
}
