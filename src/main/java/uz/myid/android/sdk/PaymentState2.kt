/*
 * Holds an optional source and a state that must be assigned before it is read.
 */
package uz.myid.android.sdk

class PaymentState2 {
    var source : Location3? = null
    lateinit  var state : CaptureLifecycle3
}
