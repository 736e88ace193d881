/*
 * Holds state for the on-spot payments screen: full and filtered recipient lists, a Long-keyed
 * recipient map, the chip row, the last visible position and the request phase.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.Recipient

internal data class OnSpotPaymentsState(
    val filteredItems: List<Recipient3>,
    val allItems: List<Recipient3>,
    val recipientsMap: Map<Long, Recipient>,
    val categoryChipListItems: CategoryChipListItem?,
    val lastVisibleItemPosition: Int,
    val onSpotRequestState: OnSpotRequestState,
    val optionId: Int?,
    val entryPoint: String?,
) {

    /**
     * Computed once at construction from filteredItems, so copy() builds it again.
     */
    val immutableFilteredItems = filteredItems.toImmutableList()

    sealed interface OnSpotRequestState {
        // Idle is a plain object, so its toString lacks the data-object form of the other three.
        object Idle : OnSpotRequestState
        data object Loading : OnSpotRequestState
        data object Succeeded : OnSpotRequestState
        data object Failed : OnSpotRequestState
    }
}
