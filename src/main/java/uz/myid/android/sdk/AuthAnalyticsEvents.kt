package uz.myid.android.sdk

/** The sign-in screens' analytics events. */
enum class ScreenEventType {
    PIN1_VIEW,
    PIN2_VIEW,
    PIN1_NEXT_PIN2,
    PIN2_NEXT_BIOMETRICS,
    CODEWORD_VIEW,
    CODEWORD_NEXT_MAIN,
    CODEWORD_NEXT_SMS,
    CODEWORD_NEXT_IDENTIFICATION,
    CODEWORD_CLICK_INPUT,
    /** A card added through the identity check (the salary card's activation). */
    ADD_CARD,
    /** The services tab: shown, or a service opened from it. */
    ALL_SERVICES,
    /** A money transfer confirmed by its OTP code. */
    MONEYSEND_SUCCESS,
    /** A currency exchange between the user's own cards. */
    CURRENCY_EXCHANGE,
}

typealias AnalyticsEventType = ScreenEventType

/** An event of the PIN screen: where sign-in was started from, and the order if there is one. */
data class PinScreenEvent(val type: ScreenEventType, val entryPoint: String?, val orderId: String?)

/** An event of the code word screen. */
data class CodeWordAnalyticsEvent(val category: ScreenEventType, val sourcePoint: String?, val product: String?)
