/*
 * Holds the receipt methods for a bottom sheet, which is visible and fully expanded by default.
 */
package uz.gallenex.feature.upt.sending.country.model

import uz.myid.android.sdk.BottomSheetConfig

data class ReceiptMethodListBottomSheetModel(
    val list: List<ReceiptMethodModel>,
    override val isVisible: Boolean = true,
    override val skipPartiallyExpanded: Boolean = true
) : BottomSheetConfig() {
    /**
     * Body property, so equality ignores it, and copy rebuilds it.
     */
    val items = ReceiptMethodList(list)
}
