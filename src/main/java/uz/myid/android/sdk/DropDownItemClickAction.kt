/*
 * A no-argument callback that wraps its stored drop-down item in an InsuranceItemSelect action and
 * hands it to onItemSelected.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.credit.approved.form.ui.model.DropDownItemModel

class DropDownItemClickAction(
    val onItemSelected: (CreditApprovedFormAction) -> Unit,
    val item: DropDownItemModel
) : () -> Unit {
    override fun invoke() {
        onItemSelected(CreditApprovedFormAction.InsuranceItemSelect(item))
    }
}
