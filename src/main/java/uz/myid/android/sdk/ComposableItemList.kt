/*
 * Draws one payment info row in a lazy list. It picks a currency-formatted row for amounts or a
 * plain text row for text, based on the kind of the row's value.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ComposableItemList(private val items: List<PaymentInfoRow>) {
    @Composable
    fun Content(
        item: LazyItemScope,
        index: Int,
    ) {
        // The index must be within items; an index out of range throws.
        val row = items[index]
        val strings = row.label
        when (val value = row.value) {
            is DisplayValue.Amount2 ->
                strings.PaymentInfoRowWithCurrency(
                    amount = value.amount,
                )

            is DisplayValue.Text2 ->
                strings.PaymentInfoRowText(
                    value = value.text,
                )
        }
    }
}
