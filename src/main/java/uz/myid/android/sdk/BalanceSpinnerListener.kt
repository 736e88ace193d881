/*
 * Responds to a click in a balance list. It stores the matching selection value on the owning
 * fragment and rebuilds the fragment's balance container with a single titled row. Both lists are
 * read at the clicked position, so they must stay aligned.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import uz.anormobile.retail.R

class BalanceSpinnerListener internal constructor(
    private val owner: AddServiceFragment,
    private val selectionValues: ArrayList<String>,
    private val balances: ArrayList<String>,
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        try {
            // Stored before the row is built, so the choice survives any later failure; a position
            // past either list throws, and the outer catch swallows it.
            owner.selectedValue = selectionValues[position]
            owner.binding.balanceContainer.removeAllViews()
            val fieldNonEditableBinding = ItemFieldBinding.inflate(
                LayoutInflater.from(
                    owner.requireContext()
                ), owner.binding.fieldsContainer
            )

            fieldNonEditableBinding.setIsOdd(
                ObservableBoolean(
                    owner.binding.fieldsContainer.childCount % 2 != 0
                )
            )
            fieldNonEditableBinding.textViewTitle.text = owner.getString(R.string.balance)
            // Grouping commas are removed first, so "1,250.50" parses to 1250.5. A value that
            // still fails to parse leaves the container empty, because it was already cleared.
            val parsedBalance = balances[position]
                .replace(",", "")
                .toDouble()
            val balanceItem: TextView = fieldNonEditableBinding.textViewValue
            try {
                // Zero is shown in red, the same as negative balances.
                if (parsedBalance > 0)
                    balanceItem.setTextColor(
                        owner.resources.getColorCompat(
                            R.color.green
                        )
                    )
                else
                    balanceItem.setTextColor(
                        owner.resources.getColorCompat(
                            R.color.red
                        )
                    )
                balanceItem.text = formatAmountUzs(parsedBalance)
                owner.binding.balanceContainer.addView(fieldNonEditableBinding.root)
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }
    }
}
