/*
 * Open IllegalArgumentException subtype, created with a message and optionally a cause.
 */
package uz.myid.android.sdk

open class FlowTimeoutException : IllegalArgumentException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
