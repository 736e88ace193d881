/*
 * Handles the payment category screen. The LoadCategories action and the refresh intent both set
 * the state to Loading and then fetch categories in a launched coroutine.
 */
package uz.myid.android.sdk

class CategoriesViewModel2(
    categoriesRepository: CategoriesRepositoryImpl,
) : BaseViewModel3() {

    /**
     * Stored under the interface type, while the constructor takes the implementation.
     */
    val categoriesRepository: CategoriesRepository = categoriesRepository

    override fun processUserAction(action: PaymentCategoryAction) {
        when (action) {
            is PaymentCategoryAction.LoadCategories -> {
                // Loading is set before launch, so progress shows before the fetch starts.
                setState {
                    PaymentCategoryState.Loading
                }
                launch {
                    getPaymentCategories()
                }
            }
        }
    }

    override fun processUserIntent(intent: PaymentCategoryIntent) {
        when (intent) {
            is PaymentCategoryIntent.OnRefreshClick -> {
                setState { PaymentCategoryState.Loading }
                launch {
                    getPaymentCategories()
                }
            }
        }
    }
}
