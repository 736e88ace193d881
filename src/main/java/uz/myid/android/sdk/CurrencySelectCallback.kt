/*
 * Wraps two callbacks as one function value; invoking it with an item reports the selection first,
 * then dismisses.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.upt.sending.input.data.item.CurrencyListItem

class CurrencySelectCallback(
    private val onDismiss: () -> Unit,
    private val onItemSelected: (CurrencyListItem) -> Unit
) : (CurrencyListItem) -> Unit {
    override fun invoke(item: CurrencyListItem) {
        onItemSelected(item)
        onDismiss()
    }
}
