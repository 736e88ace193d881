package uz.myid.android.sdk

import uz.gallenex.retail.data.analytics.keyword.model.PassportType

/** The pay button of a paid card application on the home, with its method and payment status. */
class PaymentStatusEvent(methodName: String?, paymentStatus: String?) : AnalyticsEvent2(
    name = "paid_application_pay_click",
    screenName = "Main",
) {
    override val params: (MessageSink) -> Unit = { sink ->
        sink.setNamedValue(methodName ?: "", "method_name")
        sink.setNamedValue(paymentStatus ?: "", "payment_status")
    }
}

/** The passport type the identity check goes on with. */
class PassportTypeEvent(type: PassportType) : AnalyticsEvent2(name = "passport_type", screenName = "Passport") {
    override val params: (MessageSink) -> Unit = { sink -> sink.setNamedValue(type.name, "passport_type") }
}

/** The identity check started again after a failed attempt. */
class LivenessRetryEvent : AnalyticsEvent2(name = "liveness_retry", screenName = "Passport")

/** The master exchange widget tapped, as [CrossConversionWidget] is for the cross conversion one. */
class MasterExchangeEvent(val widgetId: Int) : AnalyticsEvent2(4, "masterexchange_widget_click", "Master exchange") {
    override val params: (MessageSink) -> Unit = { sink -> sink.setNamedValue(widgetId, "widget_id") }
}
