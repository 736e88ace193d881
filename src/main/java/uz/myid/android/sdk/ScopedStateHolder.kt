package uz.myid.android.sdk

/**
 * Shares the parent's flow within the given scope so collectors use one upstream.
 */
internal class ScopedStateHolder<T>(val scope: CoroutineScopeOwner, val parent: PageStream<T>) {
    val flow: SharedPageFlow<T> = SharedPageFlow(parent.flow, scope)
}
