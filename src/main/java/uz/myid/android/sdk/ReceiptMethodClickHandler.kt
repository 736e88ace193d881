/*
 * Handles a click on a receipt method: it reports the chosen model first and only then runs the
 * dismiss callback.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.upt.sending.country.model.ReceiptMethodModel

class ReceiptMethodClickHandler(
    private val onDismiss: () -> Unit,
    private val onSelected: (ReceiptMethodModel) -> Unit,
) : Function1<ReceiptMethodModel, Unit> {
    override fun invoke(model: ReceiptMethodModel) {
        onSelected(model)
        onDismiss()
    }
}
