package uz.myid.android.sdk

/** The AsiaPay receipt was shown after sending money (AsiaPayChequeFragment, usage place SENDING). */
class TrackingEvent : AnalyticsEvent2(name = "asia_pay_sending_cheque_show", screenName = "AsiaPay")
