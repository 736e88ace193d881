/*
 * Adapts an analytics manager to the message sink: the four log methods pass the message to
 * ValueUtils require helpers, and only screen views reach the manager.
 */
package uz.myid.android.sdk

internal class AnalyticsTracker2(private val analyticsManager: AnalyticsManager) : AnalyticsMessageSink {

    override fun logDebug(message: Any?) = ValueUtils.requireMessage(message)

    override fun logInfo(message: Any?) = ValueUtils.requireAction(message)

    override fun logWarning(message: Any?) = ValueUtils.requireLabel(message)

    override fun logError(message: Any?) = ValueUtils.requireIntent(message)

    override fun trackScreenView() {
        analyticsManager.track(ScreenViewEvent())
    }
}
