package uz.myid.android.sdk

/** The steps of paying an application with one's own card, as the payment screen shows them. */
sealed class ProcessState3 {
    /** The request is on its way. */
    object OnPending : ProcessState3()

    /** The bank refused the request with [message]; the user may change the input. */
    class OnInvalid(val message: String) : ProcessState3()

    /** The bank took the payment and processes it. */
    object OnConsumed : ProcessState3()

    /** The payment failed. */
    object OnBlocked : ProcessState3()

    /** Nothing runs: the screen is ready for a new payment. */
    object OnIdle : ProcessState3()
}
