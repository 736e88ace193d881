/*
 * Wraps each incoming text as RubAmountChanged and forwards it to the handler.
 */
package uz.myid.android.sdk

class TextChangedAction(
    private val action: (AmountInputEvent) -> Unit,
) : (String) -> Unit {

    override fun invoke(text: String) {
        action.invoke(AmountInputEvent.RubAmountChanged(text))
    }
}
