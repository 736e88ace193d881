/*
 * Runtime exception whose toString is only its message, or empty text without one; the
 * message-only constructor may also report the message.
 */
package uz.myid.android.sdk

import java.util.Random

/**
 * A [RuntimeException] whose message may be passed on for error reporting.
 */
open class SdkException3 : RuntimeException {

    constructor() : super()

    constructor(message: String?) : super(message) {
        val random = Random()
        // nextInt(100) yields 0 to 99 and only 51 to 99 pass, so about 49 of every 100 such
        // exceptions are reported once the SDK is initialized.
        if (message != null && SdkState.initialized.get() && !(random.nextInt(100) <= 50)) {
            FeatureGate.check(DeepLinkAction(message, 0), FeatureGate.Feature.ErrorReport)
        }
    }

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(cause)

    override fun toString(): String = message ?: ""

    companion object {

        /**
         * Serial version UID
         */
        const val serialVersionUID = 1L
    }
}
