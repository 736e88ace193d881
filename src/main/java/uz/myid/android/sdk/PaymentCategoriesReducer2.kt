/*
 * Folds a categories message into a new state. Loaded replaces the category list and returns the
 * screen to idle. Loading and Error keep the previous list and change only the screen state, so
 * data already shown survives a reload or a failure.
 */
package uz.myid.android.sdk

internal class PaymentCategoriesReducer2 : Reducer<MyHomeCategoriesState, CategoriesMessage> {

    override fun reduce(
        state: MyHomeCategoriesState,
        message: CategoriesMessage
    ): MyHomeCategoriesState {
        return when (message) {
            is CategoriesMessage.Loaded -> {
                // The incoming list replaces the old one as a whole; nothing is merged.
                MyHomeCategoriesState(
                    paymentCategories = message.paymentCategories,
                    screenState = MyHomeCategoriesState.ScreenState.Idle
                )
            }
            is CategoriesMessage.Loading -> {
                MyHomeCategoriesState(
                    paymentCategories = state.paymentCategories,
                    screenState = MyHomeCategoriesState.ScreenState.Loading
                )
            }
            is CategoriesMessage.Error -> {
                MyHomeCategoriesState(
                    paymentCategories = state.paymentCategories,
                    screenState = MyHomeCategoriesState.ScreenState.Error
                )
            }
        }
    }
}
