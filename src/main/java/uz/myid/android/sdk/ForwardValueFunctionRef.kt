/*
 * Bound function reference that wraps a MyCardListItem in StoreIntent.CardSelected and sends it to
 * the view model. The receiver must be an InstallmentAddCardFragment.
 */
package uz.myid.android.sdk

class ForwardValueFunctionRef(
    arity: Int,
    boundReceiver: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : BoundFunctionRef(arity, boundReceiver, ownerClass, name, signature, flags),
    Function1<MyCardListItem, Unit> {

    override fun invoke(p1: MyCardListItem) {
        val fragment = boundReceiver as InstallmentAddCardFragment
        fragment.viewModel.accept(StoreIntent.CardSelected(p1))
    }
}
