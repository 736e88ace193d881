/*
 * Wraps each incoming text as UzsAmountChanged and forwards it to the handler.
 */
package uz.myid.android.sdk

class TextSubmitAction(
    private val action: (AmountInputEvent) -> Unit,
): (String) -> Unit {

    override fun invoke(text: String) {
        action.invoke(AmountInputEvent.UzsAmountChanged(text))
    }
}
