/*
 * Zero-argument action that sends OnBackClick to the screen's view model each time it is invoked.
 */
package uz.myid.android.sdk

class ViewEventAction(private val screen: MyHomeCategoriesFragment) : () -> Unit {

    override fun invoke() {
        screen.viewModel.accept(PaymentCategoryIntent.OnBackClick)
    }
}
