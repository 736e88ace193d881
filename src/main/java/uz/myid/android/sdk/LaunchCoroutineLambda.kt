/*
 * A callback that launches a ChequeSheetCollector2 block in the given scope, passing it the host
 * and the result callback.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

class LaunchCoroutineLambda(private val scope: CoroutineScope, private val host: BorderState, private val onResult: (ViewBoundsSource) -> Unit) : Lambda(0), () -> Unit {
    override fun invoke() {
            CoroutineLauncher.launch(
                scope = scope,
                block = ChequeSheetCollector2(host, onResult, null)
            )
    }
}
