/*
 * Bound function reference for CardModel2 results. Only CardModelResult.DefaultInstanceHolder
 * sends StoreIntent.DefaultResultReceived to the fragment's view model, and other values are
 * ignored. The receiver must be an InstallmentAddCardFragment.
 */
package uz.myid.android.sdk

class ResultFunctionRef(
    arity: Int,
    boundReceiver: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : BoundFunctionRef(arity, boundReceiver, ownerClass, name, signature, flags),
    Function1<CardModel2, Unit> {

    override fun invoke(p1: CardModel2) {
        val fragment = boundReceiver as InstallmentAddCardFragment
        when (p1) {
            is CardModelResult.DefaultInstanceHolder -> {
                fragment.viewModel.accept(StoreIntent.DefaultResultReceived)
            }
        }
    }
}
