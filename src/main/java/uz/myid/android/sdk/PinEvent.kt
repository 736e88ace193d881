package uz.myid.android.sdk

/** Written from its callers: the PIN, code word, verification and biometrics screens' analytics events. */
enum class PinEvent {
    CREATE_PIN_VIEW,
    CREATE_PIN_TO_REPEAT,
    CREATE_PIN_REPEAT_VIEW,
    CREATE_PIN_NEXT,
    CODEWORD_VIEW,
    CODEWORD_INPUT,
    CODEWORD_ENTER,
    CODEWORD_NEXT_CLICK,
    VERIFICATION_NEXT_CLICK,
    VERIFICATION_REPEAT_CLICK,
    BIOMETRICS_VIEW,
    BIOMETRICS_SKIP_CLICK,
    ;

    /** The event name that is reported: the constant's name in lower case. */
    val value: String
        get() = name.lowercase()
}
