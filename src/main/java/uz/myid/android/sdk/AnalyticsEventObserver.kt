/*
 * Implements AnalyticsMessageSink by passing each callback argument to its matching ByteReadHelper
 * check; onCompleted does nothing, and analyticsManager is only held.
 */
package uz.myid.android.sdk

class AnalyticsEventObserver(
    val analyticsManager: AnalyticsManager
) : AnalyticsMessageSink {
    override fun onStarted(msg: Any) {
        ByteReadHelper.requireMessage(msg)
    }

    override fun onSucceeded(action: Any) {
        ByteReadHelper.requireAction(action)
    }

    override fun onFailed(label: Any) {
        ByteReadHelper.requireLabel(label)
    }

    override fun onProgress(intent: Any) {
        ByteReadHelper.requireIntent(intent)
    }

    override fun onCompleted() {
    }
}
