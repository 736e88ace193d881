/*
 * Handles a pick in the purpose list by logging the choice, storing the chosen setting's code on
 * the form fragment, showing the extra purpose fields only for type OTHER, and revalidating the
 * form.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.AdapterView
import uz.gallenex.retail.ui.credit.model.PurposeResponse
import uz.anormobile.retail.R

internal class PurposeItemClickListener(
    val owner: CreditMicrodebtFormFragment,
    val flow: String,
    val purpose: PurposeResponse,
    val binding: CreditMicrodebtFormBinding
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) = with(owner) {

        getApiService().send(PurposeSelectEvent(flow, position))
        // Expects a non-null code at the clicked position; otherwise the !! throws.
        documentStatus = purpose.settings?.get(position)?.code!!

        binding.edTextPurposeChild.setVisibility(
            if (purpose.settings?.get(position)?.type == "OTHER") View.VISIBLE else View.GONE
        )

        formBinding.tvEnterPurpose.setVisibility(
            if (purpose.settings?.get(position)?.type == "OTHER") View.VISIBLE else View.GONE
        )
        formBinding.purposeSelector.setBackgroundResource(R.drawable.bc_card_data_white)

        // Runs last so that validation sees the new documentStatus and field visibility.
        validateForm()
    }
}
