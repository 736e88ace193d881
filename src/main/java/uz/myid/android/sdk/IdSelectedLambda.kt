/*
 * Click callback that reports a clear-field event carrying the bound field's id.
 */
package uz.myid.android.sdk

class IdSelectedLambda(
    val onSelected: (ScreenEvent7) -> Unit,
    val item: PaymentField2
) : Function0<Unit> {
    override fun invoke() {
        onSelected(ScreenEvent7.OnClearFieldClick(item.id))
    }
}
