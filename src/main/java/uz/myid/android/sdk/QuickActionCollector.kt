/*
 * Maps each emitted list of quick-action states to display items, keeping their order, and emits
 * the resulting list to the wrapped collector.
 */
package uz.myid.android.sdk

class QuickActionCollector<T>(
    private val upstream: FlowCollector<List<QuickActionListItem>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The value must be a list of QuickActionState. For example, a state with startIndex 2 and
        // visible false yields a hidden item with id 2 and model 2's icon and text.
        val quickActionStates =
            (value as List<QuickActionState>).map { state ->
                val panId = state.startIndex
                val quickActionModel = DefaultQuickActions.quickActionModel(panId)
                val iconRes = quickActionModel.iconResId
                val textRes = quickActionModel.textResId
                val isVisible = state.visible
                QuickActionListItem(
                    iconRes,
                    panId,
                    textRes,
                    isVisible
                )
            }

        upstream.emit(quickActionStates)
    }
}
