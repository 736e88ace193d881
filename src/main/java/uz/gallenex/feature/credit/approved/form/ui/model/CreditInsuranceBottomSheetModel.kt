/*
 * Describes credit insurance bottom sheet content; every field has a default, so a bare instance
 * is hidden with all nullable fields null.
 */
package uz.gallenex.feature.credit.approved.form.ui.model

data class CreditInsuranceBottomSheetModel(
    val title: String? = null,
    val description: String? = null,
    val isVisible: Boolean = false,
    val loanAmount: Long? = null,
    val creditInsuranceItemsModel: List<CreditInsuranceItemsModel>? = null,
    val buttonModel: CreditInsuranceButtonModel? = null,
    val totalAmount: Long? = null
)
