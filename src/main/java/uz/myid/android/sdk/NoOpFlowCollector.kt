/*
 * Flow collector whose emit discards every value; one shared instance is kept in the companion.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class NoOpFlowCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {

    }

    companion object {
        val instance = NoOpFlowCollector()
    }
}
