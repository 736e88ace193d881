/*
 * Handles a tap on a relation list item in the microdebt form by reporting the position, storing
 * it in the form, resetting the input background and revalidating.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.AdapterView
import uz.anormobile.retail.R

class FlowItemClickListener2(
    private val fragment: CreditMicrodebtFormFragment,
    private val flow: String
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        parent: AdapterView<*>?, view: View?,
        position: Int, id: Long
    ) {
        with(fragment) {
            apiService.sendEvent(MicroloanSelectRelationEvent(flow, position))
            // Stored one-based, so the first row (position 0) becomes 1.
            regionIndex = position + 1
            binding.relationInput.setBackgroundResource(R.drawable.bc_card_data_white)
            validateForm()
        }
    }
}
