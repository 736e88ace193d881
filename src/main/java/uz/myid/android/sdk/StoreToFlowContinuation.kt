/*
 * Bridges a store's state stream to the scope's snapshot. Each emitted value is forwarded with
 * trySend, and the snapshot is closed when the stream ends. The store subscription's handle is
 * then wrapped so that awaitDisposal can dispose it.
 */
package uz.myid.android.sdk

private class DisposeAction(
    private val scope: ItemSource<Any>,
) : () -> Unit {
    override fun invoke() {
        scope.getSnapshot().close(null)
    }
}

private class EmitAction(
    private val scope: ItemSource<Any>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // trySend does not suspend, so the store's callback is not held up here.
        scope.getSnapshot().trySend(value)
    }
}

private class DisposeReference(
    private val reference: Resettable2,
) : () -> Unit {
    override fun invoke() {
        reference.dispose()
    }
}

suspend fun StoreToFlowContinuation(
    store: Store3,
    scope: ItemSource<Any>
) {
    val handler1 = FunctionObserver3(
        termination = DisposeAction(scope),
        action = EmitAction(scope)
    )
    val disposeHandle = store.states(handler1)
    val handler2 = DisposeReference(disposeHandle)
    awaitDisposal(scope, handler2)
}
