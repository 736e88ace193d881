/*
 * Unchecked exception that carries a message and, optionally, the underlying cause.
 */
package uz.myid.android.sdk

class SdkOperationException : RuntimeException {
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
