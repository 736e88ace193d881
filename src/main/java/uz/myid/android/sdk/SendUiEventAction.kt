/*
 * Callback that sends the back-click intent to the owner fragment's view model.
 */
package uz.myid.android.sdk

class SendUiEventAction(private val owner: MyHomeCategoriesFragment) : () -> Unit {
    override fun invoke() {
        owner.viewModel.accept(PaymentCategoryIntent.OnBackClick)
    }
}
