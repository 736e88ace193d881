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
    /** A debit card ordered and paid (its code confirmed). */
    ORDER_DEBET_CARD,
    /** The my-home screens: shown, a saved payment, a payment added, the home created, back. */
    VIEW,
    ADD_PAYMENT_CLICK,
    SAVED_CLICK,
    CREATE_CLICK,
    BACK_CLICK,
    NEWHOME_VIEW,
    NEWHOME_BUTTON_SAVED,
    NEWHOME_INPUT_NAME,
    NEWHOME_NEXT_HOMECAT,
    NEWHOME_NEXT_HOME,
    NEWHOME_BACK,
    NEWHOME_BOTTOMSHEET_EXIT,
    NEWHOME_BOTTOMSHEET_EXITWARN,
    NEWHOME_BOTTOMSHEET_CANCEL,
    /** The payment cheque screen shown. */
    OPLATA_VIEW,
    /** A P2P transfer done (its cheque shown). */
    P2P_TRANSFER,
    /** A payment done (its cheque shown). */
    TRANSACTION_SUCCESS,
    ;

    /** The event name that is reported: the constant's name in lower case. */
    val value: String
        get() = name.lowercase()

    /** The same name, as the payment cheque screen reads it. */
    val eventName: String
        get() = value
}

typealias AnalyticsEventType = ScreenEventType

/** An event of the PIN screen: where sign-in was started from, and the order if there is one. */
data class PinScreenEvent(val type: ScreenEventType, val entryPoint: String?, val orderId: String?)

/** An event of the code word screen. */
data class CodeWordAnalyticsEvent(val category: ScreenEventType, val sourcePoint: String?, val product: String?)
