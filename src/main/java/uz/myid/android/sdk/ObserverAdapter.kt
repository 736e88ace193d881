/*
 * Sink that ignores clears and passes each intent, message, label and action to the matching
 * ValueUtils require check, keeping no state.
 */
package uz.myid.android.sdk

class ObserverAdapter : AnalyticsMessageSink {
    override fun onClear() {
    }

    override fun onIntent(o: Any?) {
        ValueUtils.requireIntent<Any?>(o)
    }

    override fun onMessage(o: Any?) {
        ValueUtils.requireMessage<Any?>(o)
    }

    override fun onLabel(o: Any?) {
        ValueUtils.requireLabel<Any?>(o)
    }

    override fun onAction(o: Any?) {
        ValueUtils.requireAction<Any?>(o)
    }
}
