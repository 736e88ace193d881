/*
 * Turns the receiver flow into a shared flow that runs in the given scope. The upstream is built
 * in order: the scoped action, a running reduce, a transform, a start step, and then catch. A
 * sharing coroutine launched in the scope feeds that upstream into a shared flow. The shared flow
 * and the coroutine's job are returned together.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

fun <T> Flow<T>.stateInScope(
    scope: CoroutineScope,
): SharedStateResult<T> {
    val scopedFlow = flowWithAction(this, ScopedFlowAction(null, scope))
    val reduceOperation = ReduceOperation(3, null)
    val reducedFlow = BlockFlow(RunningReduceBlock(scopedFlow, reduceOperation, null))
    val transformedFlow = TransformedFlow(reducedFlow)
    val startFlow = StartFlow(StartAction(2, null), transformedFlow)
    val upstream = CatchFlow(startFlow, CatchAction(3, null))
    // started is fixed here, so the start-mode choice below is the same on every call.
    val started = SharingStarted2.Lazily
    val sharingConfig = configureSharing(upstream)
    // The buffer capacity and overflow policy come from configureSharing of the assembled
    // upstream.
    val sharedFlow = createSharedFlow(1, sharingConfig.bufferCapacity, sharingConfig.overflowPolicy)
    // The sharing coroutine starts with noValueMarker rather than a real initial value.
    val initialValue = noValueMarker
    // Eager sharing uses the default start, any other mode starts undispatched
    val startMode = if (started == SharingStarted2.Eagerly) {
        CoroutineStartMode.DEFAULT
    } else {
        CoroutineStartMode.UNDISPATCHED
    }
    val sharingCoroutine = SharingCoroutine(started, sharingConfig.upstream, sharedFlow, initialValue, null)
    // The sharing context comes from configureSharing, and the job is handed back alongside the
    // shared flow.
    val sharingJob = launchCoroutine(scope, sharingConfig.context, startMode, sharingCoroutine)
    return SharedStateResult(sharedFlow, sharingJob)
}
