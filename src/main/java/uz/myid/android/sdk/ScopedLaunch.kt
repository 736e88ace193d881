/*
 * Each invoke starts a coroutine in scope that gets the owner's view bounds and passes them to
 * onResult.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

class ScopedLaunch(
    val scope: CoroutineScope,
    val owner: BorderState,
    val onResult: (ViewBoundsSource) -> Unit,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            val bounds = owner.getViewBounds(1)
            onResult(bounds)
        }
    }
}
