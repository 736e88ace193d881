/*
 * Applies a loaded taken-credits result to the TakenCreditsViewModel screen. It scans the credits
 * for an overdraft marker and saves that flag. It then either shows the empty state or fills in
 * the totals and submits the list to the adapter. Installment mode decides which totals are shown
 * and always hides the continue button.
 */
package uz.myid.android.sdk

import android.util.Log
import android.view.View
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditsModel

class TakenCreditsHandler(
    private val viewModel: TakenCreditsViewModel,
    private val adapter: TakenCreditAdapter
) :
    kotlin.jvm.functions.Function1<TakenCreditsModel, Unit> {
    override fun invoke(result: TakenCreditsModel) {
        result.creditList?.forEach { takenCredit: TakenCredit? ->
            takenCredit?.let {

                // Spaces are removed before comparing, so "5 4" still matches "54". A null
                // kredIdCB gives null, which never matches.
                val creditId = it.kredIdCB?.let { id -> StringUtils.replace(id, " ", "") }

                // The flag is only ever set to true here, so a true value from an earlier result
                // survives a list that has no overdraft.
                if (creditId == "54") {
                    viewModel.hasOverdraft = true
                    Log.d("DDDD", "hasOverDraft -> true")
                }
            }
        }

        val ids: ArrayList<String> = TakenCreditsViewModel.ids

        // This is written after the scan, so the saved HAS_OVERDRAFT value matches the flag just
        // computed.
        viewModel.viewModel.preferences.edit().putBoolean("HAS_OVERDRAFT", viewModel.hasOverdraft).apply()

        // Loading is cleared both on the empty state and when credits exist.
        viewModel.loading.set(true)
        if (result.creditList.isNullOrEmpty()) {
            viewModel.showEmptyState()
            viewModel.loading.set(false)
            viewModel.binding.rvBtnContinue.visibility = View.GONE
        } else {
            viewModel.binding.rvBtnContinue.visibility = View.VISIBLE
            viewModel.loading.set(false)
            // Null sums are shown as 0.0 in the UZS format.
            if (viewModel.isInstallment) {
                viewModel.binding.creditAmountView.text =
                    AmountFormatter.formatAmountUzs(result.summaUZSInstallment ?: 0.0)
                viewModel.binding.payAmountView.text =
                    AmountFormatter.formatAmountUzs(result.summaUZSPayInstallment ?: 0.0)
            } else {
                viewModel.binding.creditAmountView.text =
                    AmountFormatter.formatAmountUzs(result.summaUZSCredit ?: 0.0)
                viewModel.binding.payAmountView.text =
                    AmountFormatter.formatAmountUzs(result.summaUZSPayCredit ?: 0.0)
            }

            // The adapter is attached only when the recycler does not already hold a
            // TakenCreditAdapter, so repeated results reuse it.
            if (viewModel.binding.creditsRecycler.adapter !is TakenCreditAdapter) {
                viewModel.binding.creditsRecycler.adapter = adapter
            }

            Log.d("FFFF", "takenCredits.creditList -> " + result.creditList)
            adapter.submitList(result.creditList)
        }

        // This runs after both branches and overrides the VISIBLE set above when in installment
        // mode.
        if (viewModel.isInstallment) {
            viewModel.binding.rvBtnContinue.visibility = View.GONE
        }
    }
}
