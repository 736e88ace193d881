package uz.myid.android.sdk

/** The payments tab's list taps that the analytics count. */
enum class PaymentsAnalyticsEvent { PAYMENT_CATEGORY, PAYMENT_GEO, PAYMENTS_BANNER }

/** The app's sections that the analytics count visits of. */
enum class AnalyticsSection { PAYMENT }

fun Analytics.trackPaymentsEvent(event: PaymentsAnalyticsEvent) {
    AppContainer.getContainer().analytics().track(event)
}

fun Analytics.trackSection(section: AnalyticsSection) {
    AppContainer.getContainer().analytics().track(section)
}
