package uz.myid.android.sdk

object SharedFlows {
    /**
     * createFlow is called with 0, 1, null and 5.
     */
    @JvmField
    val replayFlow: IntentChannel = BooleanFeatureKey.createFlow(0, 1, null, 5)

    /**
     * Same instance as replayFlow, not a separate flow.
     */
    @JvmField
    val replayFlowAlias: IntentChannel = replayFlow
}
