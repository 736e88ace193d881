/*
 * Composable content lambda that renders the payment name field from the picker state, with a
 * top-padded modifier. It remembers two callbacks built from onClick, one for text input and one
 * for the action, and rebuilds each only when onClick changes.
 */
package uz.myid.android.sdk

class PaymentNameItem(
    val pickerState: MyHomeCreatePaymentState,
    val onClick: (PaymentIntent) -> Unit,
) : Lambda(3), ContentFunction {

    override fun call(itemScope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val dirty = (changedArg as Number).toInt()
        // When the masked changed flags report no relevant change and the composer can skip, the
        // previous output is reused.
        if (dirty and 0x51 == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.foundation.layout.f.h(androidx.compose.ui.d.a.b, 0f, 16f, 0f, 0f, 13)
            val paymentName = pickerState.paymentName
            composer.startReplaceGroup(-708530399)
            val clickChanged = composer.changedObject(onClick)
            var inputHandler = composer.rememberedValue()
            // Empty means nothing has been remembered yet, so the first composition always creates
            // the handler.
            if (clickChanged || inputHandler === Composer.EmptyHolder.Empty) {
                inputHandler = StringInputHandler(onClick)
                composer.updateValue(inputHandler)
            }
            composer.endReplaceableGroup()
            val fn = inputHandler as (String) -> Unit
            composer.startReplaceGroup(-708530485)
            val actionClickChanged = composer.changedObject(onClick)
            var actionCallback = composer.rememberedValue()
            if (actionClickChanged || actionCallback === Composer.EmptyHolder.Empty) {
                actionCallback = ActionCallbackLambda(onClick)
                composer.updateValue(actionCallback)
            }
            composer.endReplaceableGroup()
            val fnAction = actionCallback as () -> Unit
            // Both callbacks wrap the same onClick, so replacing onClick refreshes both on the
            // next composition.
            PaymentNameField(paymentName, fn, fnAction, modifier)
        }
        return Unit
    }
}
