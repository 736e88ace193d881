package uz.myid.android.sdk

class ObserverDisposer(
    val owner: LifecycleOwner,
    observer: BoundLifecycleObserver,
) : Disposer {
    val observer: Sv2 = observer

    // Removes the observer from the owner's lifecycle
    override fun dispose() {
        // Passes the stored observer reference, so it must be the same instance that was
        // registered.
        owner.lifecycle.c(observer)
    }
}
