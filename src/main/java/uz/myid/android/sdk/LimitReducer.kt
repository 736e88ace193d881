/*
 * Reducer copying the current PayState with installmentMaxAmount set to the given limit.
 */
package uz.myid.android.sdk

class LimitReducer(
    private val installmentLimit: Double
): (ReducerScope<PayState>) -> PayState {
    override fun invoke(reducerScope: ReducerScope<PayState>): PayState {
        return reducerScope.state.copy(
            installmentMaxAmount = installmentLimit.toLong()
        )
    }
}
