package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

class NestedScrollHelper {

    /**
     * Nested scroll node this helper is attached to.
     */
    var nestedScrollNode: NestedScrollDelegate? = null

    /**
     * Parent node in nested scroll hierarchy.
     */
    val parentNode: NestedScrollDelegate?
        get() {
            val node = nestedScrollNode
            // A node that is set but detached is treated as having no parent.
            return if (node != null && node.isAttached) {
                NodeTraversal.findParentNode(node) as NestedScrollDelegate?
            } else {
                null
            }
        }

    /**
     * Nested coroutine scope.
     */
    var scope: CoroutineScope? = null

    /**
     * Passes the available fling velocity to the parent node before the child
     * consumes it; returns zero velocity when there is no attached parent.
     */
    suspend fun dispatchPreFling(available: VelocityValue): VelocityValue =
        parentNode?.onPreFling(available) ?: VelocityValue(0L)

    /**
     * Passes the consumed and remaining fling velocity to the parent node;
     * returns zero velocity when there is no attached parent.
     */
    suspend fun dispatchPostFling(
        consumed: VelocityValue,
        available: VelocityValue,
    ): VelocityValue =
        parentNode?.onPostFling(consumed, available) ?: VelocityValue(0L)

    /**
     * Top-most coroutine scope provider
     */
    var scopeProvider: () -> CoroutineScope? = { scope }

    /**
     * This throws IllegalStateException when neither scopeProvider nor scope yields a scope; the
     * default provider falls back to scope.
     */
    val coroutineScope: CoroutineScope
        get() = scopeProvider()
            ?: throw IllegalStateException("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
}
