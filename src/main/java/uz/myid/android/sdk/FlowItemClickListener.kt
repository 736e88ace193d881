/*
 * Handles a dropdown pick by logging the flow and position, storing the choice as maritalStatus,
 * resetting the wrapper background and revalidating the form.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.AdapterView
import uz.anormobile.retail.R

class FlowItemClickListener(private val receiver: CreditMicrodebtFormFragment, private val flow: String) : AdapterView.OnItemClickListener {

    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
        CreditMicrodebtFormFragment.analytics().logEvent(FlowItemSelectedEvent(flow, i))
        // Positions are zero-based, so the first item is stored as 1.
        receiver.maritalStatus = i + 1
        with(receiver.binding) {
            spnFamilyStatusWrapper.setBackgroundResource(R.drawable.bc_card_data_white)
            receiver.validateForm()
        }
    }

}
