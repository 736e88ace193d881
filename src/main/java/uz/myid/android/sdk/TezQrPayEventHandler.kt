/*
 * Maps QR-payment screen labels and intents to analytics events, each tagged with the args' type
 * value as entry point. onLabel tracks only the open event for ShowArgsEffect. trackIntent picks
 * one of three events, or none, and tracks it.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.qrpayment.pay.args.TezQrPayArgs

internal class TezQrPayEventHandler(
    val analyticsManager: AnalyticsManager,
    val args: TezQrPayArgs
): AnalyticsMessageSink {
    override fun trackNewView() {}

    override fun onLabel(label: Any?) {
        val entryPoint = args.type?.value
        when(label) {
            is TezQrPayNews.ShowArgsEffect -> analyticsManager.track(QrPayOpenEvent(entryPoint))
            else -> Unit
        }
    }

    override fun trackIntent(intent: Any) {
        val entryPoint = args.type?.value
        val event: AnalyticsEvent2? = when(intent) {
            TezQrPayAction.TrackScreenViewEvent -> QrPayTrackScreenEvent(entryPoint)
            is UiEvent.ResultEvent -> QrPayEvent(entryPoint.orEmpty())
            TezQrPayAction.OnPayButtonClick -> QrPayNextStatusAction(entryPoint)
            else -> null
        }
        event?.let { analyticsManager.track(it) }
    }
}
