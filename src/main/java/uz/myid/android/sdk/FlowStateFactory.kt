/*
 * Store whose flow merges each intent from IntentFlow through UpdateAddressReducer on the default
 * dispatcher, then wraps the result as an EffectFlow.
 */
package uz.myid.android.sdk

class FlowStateFactory : BaseStore<UpdateAddressEvent, Any, UpdateAddressUiState, UpdateAddressEffect, Any>() {
    override fun StoreScope.createFlow(): StoreFlow {
        val flow = FlowOperators.flowOn(
            FlowOperators.flatMapMerge(IntentFlow(this), UpdateAddressReducer(null, this@FlowStateFactory)),
            DispatcherDefaults.default,
        )
        return EffectFlow(flow, this@FlowStateFactory)
    }
}
