/*
 * Bottom sheet configuration that carries currency items, visible and with partial expansion
 * skipped by default.
 */
package uz.gallenex.feature.upt.sending.input.model

import uz.gallenex.feature.upt.sending.input.data.item.CurrencyListItem
import uz.myid.android.sdk.BottomSheetConfig

internal data class CurrencyListBottomSheetModel(
    val list: List<CurrencyListItem>,
    override val isVisible: Boolean = true,
    override val skipPartiallyExpanded: Boolean = true
) : BottomSheetConfig() {
    /**
     * Derived once from list when the model is constructed.
     */
    val items = CurrencyList(list)
}
