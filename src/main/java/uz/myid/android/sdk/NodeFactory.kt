/*
 * Message sink that ignores messages and clear calls and passes actions, intents and labels to the
 * matching ValueUtils require checks.
 */
package uz.myid.android.sdk

class NodeFactory : AnalyticsMessageSink {

    override fun onMessage(message: Any?) {
    }

    override fun onAction(action: Any?) { ValueUtils.requireAction<Any?>(action) }
    override fun onIntent(intent: Any?) { ValueUtils.requireIntent<Any?>(intent) }
    override fun onLabel(label: Any?) { ValueUtils.requireLabel<Any?>(label) }
    override fun onClear() {}
}
