/*
 * Reducer that ends the building phase of PayState, filling in the amount text, built rows,
 * captured total and commission gathered while building.
 */
package uz.myid.android.sdk

import android.text.SpannableString

class BuildStateReducer(
    val spanString: MutableRef<SpannableString>,
    val amountHolder: MutableFloatRef,
    val items: List<LinearData>,
    val total: Float,
) : (ReduceContext<PayState>) -> PayState {
    override operator fun invoke(context: ReduceContext<PayState>): PayState {
        val newState = context.state.copy(
            isBuildingState = false,
            amountHolder = AmountHolder2(spanString.value),
            items = items,
            total = amountHolder.value,
            totalDynamicAmount = total,
        )
        return newState
    }
}
