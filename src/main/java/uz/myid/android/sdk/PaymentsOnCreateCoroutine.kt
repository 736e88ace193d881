/*
 * Keeps the payments store informed of home changes: each emission from the manager's
 * myHomeChanges sends MyHomeChanged to the fragment's store.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentsOnCreateCoroutine(private val fragment: PaymentsFragment2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = fragment.manager.myHomeChanges()
        val collector = PaymentsOnCreateEmitter(fragment)
        // Suspends until the flow completes or the coroutine is cancelled.
        flow.collect(collector)
    }
}

internal class PaymentsOnCreateEmitter(private val fragment: PaymentsFragment2) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.store.accept(DetermineEvent.MyHomeChanged)
    }
}
