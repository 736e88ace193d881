/*
 * Extension functions that adapt a Store3 to flow types: a state callback flow, a StoreStateFlow
 * holder and a Unit callback flow.
 */
package uz.myid.android.sdk

fun <S : StoreState, A : StoreAction<S>> Store3<S, A, *>.toFlow(): StoreCallbackFlow<S> =
    Collector2.build(StoreFlowCollector(this, null))

fun <S : StoreState, A : StoreAction<S>> Store3<S, A, *>.toStateHolder(): StoreStateFlow<S, A> =
    StoreStateFlow(this)

fun <S : StoreState, A : StoreAction<S>> Store3<S, A, *>.toTickerFlow(): StoreCallbackFlow<Unit> =
    Collector2.build(StoreToFlowContinuation(this, null))
