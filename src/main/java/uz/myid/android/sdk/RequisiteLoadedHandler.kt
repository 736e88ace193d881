/*
 * Fills the card requisite screen once requisite data arrives. A null result becomes the generic
 * error message. Otherwise the fragment's info adapter gets client, bank and account rows, and the
 * currency adapter gets the account list. The view model's hasBin and hasMastercardBrand flags
 * decide which account number is shown, and a later currency pick replaces that number in the rows
 * already submitted.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.CardRequisite
import uz.gallenex.retail.ui.main.fragments.cards.model.LinearInfo
import uz.anormobile.retail.R

class RequisiteLoadedHandler(val fragment: CardRequisiteFragment2) :
    (CardRequisite?) -> Unit {
    override fun invoke(requisite: CardRequisite?) {
        // Returning early leaves both adapters and the currency callback untouched.
        if (requisite == null) {
            val errorMessage = fragment.getString(R.string.unknown_error_message)
            fragment.showError(errorMessage, null, null)
            return
        }

        // Extracting account number
        val accNumber = if (fragment.viewModel.hasBin) {
            // With hasBin set, the first account whose number is non-blank wins; if accounts is
            // null or holds none, the requisite's own accountNumber is used.
            requisite.accounts?.firstOrNull { it.accountNumber?.isNotBlank() == true }
                ?.accountNumber ?: requisite.accountNumber
        } else {
            if (fragment.viewModel.hasMastercardBrand) {
                requisite.accountNumber
            } else {
                requisite.bankAccount
            }
        }

        // Creating list of LinearInfo objects
        val infoList = listOf(
            LinearInfo(fragment.getString(R.string.client), requisite.clientFIO),
            LinearInfo(fragment.getString(R.string.mfo), requisite.bankMFO),
            LinearInfo(fragment.getString(R.string.bank), "GALLENEX"),
            LinearInfo(fragment.getString(R.string.account), accNumber, isAcccount = true)
        ).toMutableList()

        // Adding Bank Swift code if required
        if (fragment.viewModel.run { hasMastercardBrand || hasBin }) {
            // This row is flagged too, but it comes after the account row, so the currency
            // callback's indexOfFirst finds index 3, the account row.
            infoList += LinearInfo(
                fragment.getString(R.string.bank_swift_code),
                "ANOBUZ22",
                isAcccount = true
            )
        }

        // Binding data to adapters
        fragment.infoAdapter?.submitList(infoList)
        // A currency pick rewrites the first account row in place, submits a copy of the list and
        // refreshes that row.
        fragment.currencyAdapter?.onCurrencySelected = { accountNumber ->
            val index = infoList.indexOfFirst { it.isAcccount }
            val item = infoList.getOrNull(index)
            item?.textInfo = accountNumber.accountNumber
            fragment.infoAdapter?.submitList(infoList.toList())
            if (index >= 0) fragment.infoAdapter?.notifyItemChanged(index)
        }

        fragment.currencyAdapter?.submitList(requisite.accounts)
    }
}
