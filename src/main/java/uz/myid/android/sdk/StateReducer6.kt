/*
 * Folds OnSpotPaymentsModel messages into OnSpotPaymentsState through copy, so each message sets
 * only its own fields and keeps the rest.
 */
package uz.myid.android.sdk

class StateReducer : Reducer<OnSpotPaymentsState, OnSpotPaymentsModel> {

    /**
     * Error and Loading change only the request state, so data from an earlier success stays. A
     * search result replaces filteredItems without touching allItems.
     */
    override fun OnSpotPaymentsState.reduce(
        msg: OnSpotPaymentsModel
    ) = when (msg) {
        is OnSpotPaymentsModel.OnSpotPaymentsSuccess -> copy(
            allItems = msg.data,
            recipientsMap = msg.recipientsData,
            categoryChips = msg.chips,
            onSpotRequestState = OnSpotPaymentsState.OnSpotRequestState.Succeeded
        )

        is OnSpotPaymentsModel.OnSpotSuccessInSearch -> copy(
            filteredItems = msg.data
        )

        is OnSpotPaymentsModel.OnSpotError -> copy(
            onSpotRequestState = OnSpotPaymentsState.OnSpotRequestState.Failed
        )

        is OnSpotPaymentsModel.OnSpotLoading -> copy(
            onSpotRequestState = OnSpotPaymentsState.OnSpotRequestState.Loading
        )

        is OnSpotPaymentsModel.ChangeOptionId -> copy(
            optionId = msg.optionId
        )
    }
}
