/*
 * Adapts a string input callback by wrapping each new value in a PaymentNameChanged event.
 */
package uz.myid.android.sdk

internal class StringInputHandler(
    val callback: (ScreenEvent7) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) {
        callback(ScreenEvent7.PaymentNameChanged(value))
    }
}
