package uz.myid.android.sdk

/**
 * The payments tab store's observer. The tab logs its list taps itself (Analytics.trackPaymentsEvent),
 * so the store's intents, messages and labels need no further events here.
 */
internal class PaymentObserver(
    val analyticsManager: AnalyticsManager,
) : AnalyticsHandler
