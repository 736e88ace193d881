package uz.myid.android.sdk

import kotlin.Unit

class NavResultDispatcher(
    val fragment: InstallmentAddCardFragment,
) : (NavResult) -> Unit {
    /**
     * Any result other than an added card is treated as the screen being closed.
     */
    override fun invoke(navResult: NavResult) {
        if (navResult is AddNewCardResultAlt) {
            fragment.viewModel.accept(StoreIntent.CardAdded(navResult.result))
        } else {
            fragment.viewModel.accept(StoreIntent.Closed)
        }
    }
}
