/*
 * Sends a KeyedResult's first and second values to the host view model as ApplyResult; other
 * results are ignored.
 */
package uz.myid.android.sdk

import kotlin.Unit

class ResultDispatcher(private val host: ResultHostFragment) : (NavResult) -> Unit {
    override fun invoke(result: NavResult) {
        if (result is KeyedResult) {
            host.getViewModel().accept(ScreenAction.ApplyResult(result.first, result.second))
        }
    }
}
