package uz.myid.android.sdk

class ObjectEventHandler : AnalyticsHandler {

    /**
     * Each callback only checks its argument through ValueUtils and records nothing else.
     */
    override fun notifyStarted(message: Any?) {
        ValueUtils.requireMessage(message)
    }

    override fun notifyStopped(action: Any?) {
        ValueUtils.requireAction(action)
    }

    override fun notifyUpdated(label: Any?) {
        ValueUtils.requireLabel(label)
    }

    override fun notifyFailed(intent: Any?) {
        ValueUtils.requireIntent(intent)
    }

    /**
     * Clearing has no argument to check, so it does nothing.
     */
    override fun notifyCleared() {
    }
}
