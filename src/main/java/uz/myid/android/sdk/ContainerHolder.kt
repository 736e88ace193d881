package uz.myid.android.sdk

/**
 * Exposes the current state provided by a [ContainerContext].
 */
class ContainerHolder<S : Any, SE : Any>(@JvmField val containerContext: ContainerContext<S, SE>) {
    /**
     * Read anew on every access, so the value reflects the supplier's current state, not a cached
     * copy.
     */
    val state: S
        get() = containerContext.stateSupplier.invoke()
}
