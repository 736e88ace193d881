/*
 * Suspend callback that, when launched in a LaunchScope, passes the captured pointer position to
 * node.handle and does not use the scope.
 */
package uz.myid.android.sdk

class ClickHoverEnterContinuation(
    val node: ActionHandler3,
    val position: PointerPosition,
) : suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {
        node.handle(position)
    }
}
