/*
 * Abstract contract that adds an enabled flag, request parts, a request factory and a response
 * type to IdentifiedItem2.
 */
package uz.myid.android.sdk

abstract class BaseRequestModel : IdentifiedItem2 {
    abstract val isEnabled: Boolean
    abstract val payload: Any
    abstract val headers: Any
    abstract val body: Any
    abstract val requestFactory: InstallmentBrush
    abstract val responseType: SpacingValue
}
