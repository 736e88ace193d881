/*
 * Reducer that marks PayState as building again and keeps every other field as it was.
 */
package uz.myid.android.sdk

object ClearStateReducer : (ReduceContext<PayState>) -> PayState {
    override operator fun invoke(context: ReduceContext<PayState>): PayState {
        val newState = context.state.copy(isBuildingState = true)
        return newState
    }
}
