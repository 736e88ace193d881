/*
 * Turns a tap on a credit application into navigation. Both credits-screen branches build the same
 * extras. For a full client with an unconfirmed pre-order, they first confirm the credit in the
 * home view model and mark the item confirmed, so later taps do not confirm it again. Any
 * exception during the tap is logged and swallowed.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.Bundle
import uz.gallenex.retail.ui.credit.CreditsActivity
import uz.gallenex.retail.ui.main.fragments.home.HomeViewModel
import uz.gallenex.retail.ui.main.model.SingleCreditModel
import uz.gallenex.retail.ui.main.model.ZayavkiStatusModel

/**
 * Click listener for credit application status list items.
 *
 * Two paths:
 * 1. If status is REJECT and has ELMA data -> ZayavkaInfoFragment
 * 2. Otherwise -> CreditsActivity with status type set
 *
 * Also confirms the offer for preOrder credits of full clients.
 */
class CreditStatusClickHandler(
    private val fragment: ZayavkiFragment,
) : CreditStatusAdapter.OnItemClickListener {

    override fun onItemClick(data: SingleCreditModel) {
        try {
            // This is a prefix check, so any status that starts with REJECT matches, including
            // suffixed variants. A null status goes to the final else branch.
            if (data.finalStatus != null && data.finalStatus!!.startsWith("REJECT")) {
                if (data.elmaDTO != null) {
                    val model = ZayavkiStatusModel.getModelByStatus(data.finalStatus!!)
                    // If the status maps to the unprocessable model, the tap does nothing at all:
                    // no fragment opens and no activity launches.
                    if (model !is ZayavkiStatusModel.UnprocessableStatusModel) {
                        val productName = data.productName ?: ""
                        val infoFragment = ZayavkaInfoFragment()
                        val bundle = Bundle()
                        bundle.putString("product_name", productName)
                        bundle.putParcelable("status", model)
                        infoFragment.arguments = bundle
                        openFragment(
                            fragment.requireActivity().supportFragmentManager,
                            infoFragment,
                            true,
                            true,
                        )
                    }
                } else {
                    // A rejected application without extra data gets the same credits-screen
                    // launch as a non-rejected one.
                    val intent = Intent(fragment.requireContext(), CreditsActivity::class.java)
                    intent.putExtra("status", true)
                    intent.putExtra("hasTriaForm", fragment.mainViewModel.hasTriaForm)
                    intent.putExtra("final", data.finalStatus)
                    intent.putExtra("productId", data.id)
                    intent.putExtra("preOrder", data.preOrder)
                    intent.putExtra("flow", "Main")
                    intent.putExtra("screen_from", "Main")
                    // Confirmation needs preOrder to be exactly true and confirmed to be exactly
                    // false, so null in either skips it. The item is marked confirmed before it is
                    // added to the intent.
                    if (fragment.mainViewModel.sessionData.userRole == AppConstants.roleFullClient &&
                        data.preOrder == true && data.confirmed == false
                    ) {
                        val vm = fragment.homeViewModel
                        vm.confirmCredit(data.id)
                        data.confirmed = true
                    }
                    intent.putExtra("data", data)
                    // The intent is not started here. It is wrapped and handed to the fragment's
                    // identification gate.
                    fragment.showIdentificationGate(MainActivityIntentLauncher(fragment, intent))
                }
            } else {
                val intent = Intent(fragment.requireContext(), CreditsActivity::class.java)
                intent.putExtra("status", true)
                intent.putExtra("hasTriaForm", fragment.mainViewModel.hasTriaForm)
                intent.putExtra("final", data.finalStatus)
                intent.putExtra("productId", data.id)
                intent.putExtra("preOrder", data.preOrder)
                intent.putExtra("flow", "Main")
                intent.putExtra("screen_from", "Main")
                if (fragment.mainViewModel.sessionData.userRole == AppConstants.roleFullClient &&
                    data.preOrder == true && data.confirmed == false
                ) {
                    val vm = fragment.homeViewModel
                    vm.confirmCredit(data.id)
                    data.confirmed = true
                }
                intent.putExtra("data", data)
                fragment.showIdentificationGate(MainActivityIntentLauncher(fragment, intent))
            }
        } catch (e: Exception) {
            AppLogger.logErrorThrowable(e)
        }
    }
}
