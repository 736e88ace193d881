package uz.myid.android.sdk

// Forwards the store's values into the channel and disposes the subscription once the channel is closed.
public class StoreFlowCollector(@JvmField public val store: Any?) {

    /**
     * Store values are forwarded with trySend, so a full or closed channel drops them instead of
     * suspending.
     */
    public suspend fun collect(flowCollector: ChannelScope<Any?>) {
        val observer = CallbackObserver(DisposeAction(store = flowCollector), DispatchAction(store = flowCollector))
        val disposer: Subscription = (store as StateStore<Any?, Any?, Any?>).states(observer)
        // Suspends until the channel closes, then disposes the subscription so the store stops
        // pushing values.
        ChannelAwait.awaitClose(
            flowCollector,
            DisposableRef(0, disposer, Subscription::class.java, "dispose", "dispose()V", 0)
        )
    }
}
