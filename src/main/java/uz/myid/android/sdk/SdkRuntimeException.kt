/*
 * Unchecked exception without a message; the Int constructor discards its argument.
 */
package uz.myid.android.sdk

class SdkRuntimeException : RuntimeException {
    constructor() : super()

    constructor(ignored: Int) : super()
}
