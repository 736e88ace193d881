/*
 * Keeps a coroutine scope and a private state that starts as FlowConfig(3, 0L, false). Only a
 * read-only view of that state is exposed.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Coroutine scope holder
 */
class ScopeHolder3(private val scope: CoroutineScope) {

    private val mutableState = wrapNullable(FlowConfig(3, 0L, false))

    val state: SharedFlowWrapper<FlowConfig> = mutableState.asReadOnly()

    private var job: Job? = null
}
