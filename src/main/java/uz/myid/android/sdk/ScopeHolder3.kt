package uz.myid.android.sdk

/**
 * Coroutine scope holder
 */
class ScopeHolder3(private val scope: CoroutineScopeOwner) {

    /**
     * FlowConfig starts with 3, 0L and false.
     */
    private val mutableState = wrapNullable(FlowConfig(3, 0L, false))

    /**
     * Collectors get a read-only view and cannot emit.
     */
    val state: SharedFlowWrapper<FlowConfig> = mutableState.asReadOnly()

    private var job: Job2? = null
}
