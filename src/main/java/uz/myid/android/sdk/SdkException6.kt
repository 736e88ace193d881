/*
 * Message exception; its second constructor passes 0 to the superclass whatever i is.
 */
package uz.myid.android.sdk

internal class SdkException6 : MessageException2 {
    constructor(message: String) :
            super(message)

    constructor(message: String, i: Int) :
            super(message, 0)
}
