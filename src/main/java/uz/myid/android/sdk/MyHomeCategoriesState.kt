/*
 * Holds the home screen's payment categories with a screen state and derives the list to display.
 * Idle shows the real items, Error shows nothing, and Loading shows a fixed number of shimmer
 * placeholders.
 */
package uz.myid.android.sdk

internal data class MyHomeCategoriesState(
    val paymentCategories: List<PaymentCategoryItem> = emptyList(),
    val screenState: ScreenState = ScreenState.Idle
) {
    /**
     * Computed once at construction, so a state change needs a new instance such as one made by
     * copy().
     */
    val categories: List<Any> = buildList {
        addAll(
            when (screenState) {
                ScreenState.Error -> emptyList()

                ScreenState.Idle -> paymentCategories

                // Each placeholder gets a distinct listId, for example index 3 gives
                // "payment_category_shimmer_3".
                ScreenState.Loading -> List(CATEGORY_LOADING_COUNT) { index ->
                    ShimmerCommonListItem(
                        listId = "payment_category_shimmer_$index",
                        heightDp = CATEGORY_HEIGHT_DP,
                    )
                }
            },
        )
    }

    sealed interface ScreenState {
        data object Idle : ScreenState
        data object Loading : ScreenState
        data object Error : ScreenState
    }

    companion object {
        const val CATEGORY_LOADING_COUNT = 12
        const val CATEGORY_HEIGHT_DP = 88
    }
}
