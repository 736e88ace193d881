/*
 * Handles item clicks in selection lists on three screens: the microdebt credit form, transfers
 * between the user's own cards, and recipient transfers. The branch is chosen by kind. values
 * holds the entries shown, at the same positions as the list, and useCase holds either a single
 * card string or a second list with matching positions. Each branch stores the chosen entry on its
 * fragment and then rechecks whether the form can proceed.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import androidx.databinding.ObservableBoolean
import uz.anormobile.retail.R
import java.io.Serializable

class RecipientItemClickListener : AdapterView.OnItemClickListener {
    val kind: Int
    val picAdapter: BaseMainFragment
    val values: ArrayList<*>
    /**
     * This is a String for kind 0 and a list indexed like values for the other kinds.
     */
    val useCase: Serializable

    constructor(picAdapter: BaseMainFragment, values: ArrayList<*>, useCase: ArrayList<*>, kind: Int) {
        this.kind = kind
        this.picAdapter = picAdapter
        this.values = values
        this.useCase = useCase
    }

    /**
     * This constructor always sets kind 0, the microdebt form branch.
     */
    constructor(fragment: CreditMicrodebtFormFragment, cardFrom: String, balance: ArrayList<*>) {
        kind = 0
        picAdapter = fragment
        useCase = cardFrom
        values = balance
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                with(picAdapter) {
                    this as CreditMicrodebtFormFragment
                    val cardFrom = useCase as String
                    CreditMicrodebtFormFragment.rxBus().send(GetTargetBankAccountNames(cardFrom, position))
                    binding.layoutCountryCode.setBackgroundResource(R.drawable.bc_card_data_white)
                    // The entry at the clicked position must be a String, or the cast fails.
                    targetAccountNumber = values[position] as String
                    checkAllFilledFields()
                }
            }
            1 -> {
                with(picAdapter) {
                    this as MyCardTransferFragment
                    val balance = useCase as ArrayList<String>
                    // Any failure here, such as an index out of range or a balance that cannot be
                    // parsed, is logged. In that case the selection can stop partway, after cardTo
                    // is set or the select container is cleared.
                    try {
                        cardTo = values[position] as String
                        binding.select.removeAllViews()

                        val cardItem = SelectCardItemBinding.inflate(LayoutInflater.from(this.requireContext()), binding.card, false)
                        // The row's odd styling follows whether the card container currently holds
                        // an odd number of children.
                        cardItem.displayOdd = ObservableBoolean(binding.card.childCount % 2 != 0)
                        cardItem.txtTitle.text = this.getString(R.string.balance)
                        val toString = balance[position]
                        // Commas are removed before parsing, so "1,250.50" becomes 1250.5. A
                        // positive balance is shown in green, and zero or negative in red.
                        val trimItem = toString.replace(",", "").toDouble()
                        val fragmentResources = this.resources
                        cardItem.txtAccount.apply {
                            if (trimItem > 0.0) setTextColor(ResourceColorHelper.getColor(fragmentResources, R.color.green)) else setTextColor(
                                ResourceColorHelper.getColor(fragmentResources, R.color.red)
                            )
                            text = trimItem.numberSeparator()
                        }

                        binding.select.addView(cardItem.root)
                        isMyCardSelected = true
                        checkAllFilledFields()
                    } catch (ex: Exception) {
                        AppLogger.log(ex.message)
                    }
                }
            }
            else -> {
                with(picAdapter) {
                    this as RecipientTransferFragment
                    val cardFrom = useCase as ArrayList<String>
                    try {
                        cardName = values[position] as String
                        cardDetail = cardFrom[position]
                        val count = selectedCount
                        // Submitting is enabled only when selectedCount is non-null and above 0.
                        // This branch never turns it back off.
                        if (count != null && count > 0) submitEnabled.set(true)
                    } catch (e: Exception) {
                        // an invalid selection is ignored
                    }
                }
            }
        }
    }
}
