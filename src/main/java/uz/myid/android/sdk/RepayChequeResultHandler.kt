/*
 * Handles a repayment status for AmountFragment. It clears the loading state and, on true, shows a
 * RepayChequeDialog at most once. It then refreshes the funding source according to sourceType.
 */
package uz.myid.android.sdk

import androidx.fragment.app.DialogFragment
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit

class RepayChequeResultHandler(val fragment: AmountFragment) : (Boolean?) -> Unit {
    override fun invoke(status: Boolean?) {
        fragment.loadingState.update(false)
        // status must be non-null, because !! throws NullPointerException on null.
        if (status!!) {
            val credit: TakenCredit? = fragment.credit
            // With no credit, the dialog gets an empty id.
            val depId: String = credit?.id ?: ""
            val arrearsInfo = fragment.arrearsInfo
            val fullName =
                "${fragment.viewModel.profile.firstName} ${fragment.viewModel.profile.lastName}"
            val amount = fragment.amount
            val dialog: DialogFragment = RepayChequeDialog(amount, depId, arrearsInfo, fullName)
            val fm = fragment.childFragmentManager
            // The tag lookup stops a second dialog from opening while one is already attached.
            if (fm.findFragmentByTag("RepayChequeDialog") == null)
                dialog.show(fm, "RepayChequeDialog")
        }
        // The refresh runs for both true and false. UZCARD and HUMO differ only in the boolean
        // passed, and any other source type refreshes nothing.
        when (fragment.sourceType) {
            "UZCARD" -> fragment.sharedViewModel().refreshCards(CollectionHelpers.listOfItems(arrayOf(fragment.sourceId)), false)
            "ACCOUNT" -> fragment.sharedViewModel().refreshAccounts()
            "HUMO" -> fragment.sharedViewModel().refreshCards(CollectionHelpers.listOfItems(arrayOf(fragment.sourceId)), true)
        }
    }
}
