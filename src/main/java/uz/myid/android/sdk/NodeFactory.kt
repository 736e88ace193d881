package uz.myid.android.sdk

/**
 * Drops messages and flushes nothing; the three value callbacks only pass through the require
 * checks.
 */
class NodeFactory : AnalyticsMessageSink {

    override fun onMessage(intent: InputAction) {
    }

    override fun onAction(action: Any?) = ValueUtils.requireAction(action)
    override fun onIntent(intent: Any?) = ValueUtils.requireIntent(intent)
    override fun onLabel(label: Any?) = ValueUtils.requireLabel(label)
    override fun flush() {}
}
