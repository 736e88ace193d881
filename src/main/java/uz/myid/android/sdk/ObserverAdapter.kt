package uz.myid.android.sdk

class ObserverAdapter : AnalyticsMessageSink {
    override fun onClear() {
    }

    /**
     * Each callback only checks its argument through ValueUtils; onClear does nothing.
     */
    override fun onComplete(o: Any?) {
        ValueUtils.requireIntent(o)
    }

    override fun onError(o: Any?) {
        ValueUtils.requireMessage(o)
    }

    override fun onStart(o: Any?) {
        ValueUtils.requireLabel(o)
    }

    override fun onSuccess(o: Any?) {
        ValueUtils.requireAction(o)
    }
}
