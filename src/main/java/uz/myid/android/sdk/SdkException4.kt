/*
 * Exception subtype that only forwards its no-argument and message constructors to SdkException3.
 */
package uz.myid.android.sdk

internal class SdkException4 : SdkException3 {
    constructor() : super()
    constructor(message: String?) : super(message)

    companion object {

        const val serialVersionUID = 1L
    }
}
