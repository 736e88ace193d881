package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableSharedFlow

object SharedFlows {
    /**
     * No replay and one element of extra buffer: the lowered call passed 0, 1, null and the defaults mask 5.
     */
    @JvmField
    val replayFlow: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 1)

    /**
     * Same instance as replayFlow, not a separate flow.
     */
    @JvmField
    val replayFlowAlias: MutableSharedFlow<Any?> = replayFlow
}
