package uz.myid.android.sdk

/** How a PIN change that the host started ended. */
enum class PinChangeStatus { NOTHING, FAILURE, SUCCESS }

/** A host told when the PIN change screen closes. */
interface PinChangeListener {
    fun onPinChangeResult(result: PinChangeStatus)
}
