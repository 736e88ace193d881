/*
 * Listener for a card-type checkbox that passes the new checked state to its CreditInfoFragment.
 * On every toggle it updates isError and packageInclude, then rebuilds the products and the
 * documents for the card type, flow and screen it was built with.
 */
package uz.myid.android.sdk

import android.widget.CompoundButton

class CardTypeCheckedListener(private val fragment: CreditInfoFragment, private val cardType: String, private val flow: String, private val screenFrom: String) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.isError.update(isChecked)
        fragment.packageInclude = isChecked
        fragment.populateProducts()
        fragment.populateDocuments(cardType, flow, screenFrom)
    }
}
