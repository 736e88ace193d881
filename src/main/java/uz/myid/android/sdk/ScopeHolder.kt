package uz.myid.android.sdk

/**
 * A BaseHolder that additionally exposes a ScopeDispatcher.
 */
interface ScopeHolder : BaseHolder {
    val dispatcher: ScopeDispatcher
}
