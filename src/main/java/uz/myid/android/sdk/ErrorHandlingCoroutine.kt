/*
 * Suspending handler that maps a throwable to a UiResult through ErrorMapper and emits it to the
 * given collector.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class ErrorHandlingCoroutine : suspend (FlowCollector<UiResult>, Throwable) -> Unit {

    override suspend fun invoke(
        flowCollector: FlowCollector<UiResult>,
        error: Throwable
    ) {
        flowCollector.emit(ErrorMapper.toResult(error))
    }
}
