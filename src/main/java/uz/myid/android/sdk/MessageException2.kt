/*
 * Message exception whose second constructor discards its Int argument.
 */
package uz.myid.android.sdk

open class MessageException2 : BaseMessageException {
    constructor(message: String) : super(message)

    constructor(message: String, ignored: Int) : super(message)
}
